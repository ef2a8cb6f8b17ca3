package server;

import java.util.ArrayList;
import java.util.List;

/**
 * An order the server took: what was ordered and how far it has come.
 */
public final class Order {
    public enum Status {
        SEARCHING, ASSIGNED, ARRIVED, ON_THE_WAY, FINISHED, CANCELLED
    }

    public final String id;
    public Status status = Status.SEARCHING;
    public Place pickup;
    public Place destination;
    public final List<Place> stops = new ArrayList<>();
    public Long pickupTime;
    public String entrance;
    public String comment;
    public String tariffId;
    public final List<String> options = new ArrayList<>();
    /** Price in the smallest unit of the currency. */
    public long price;

    public Order(String id) {
        this.id = id;
    }
}
