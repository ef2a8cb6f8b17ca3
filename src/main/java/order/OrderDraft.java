/*
 * Holds the order's pickup, destination, stops, time, pickup details, tariff, options and payment
 * as public fields. The ordering screens read and write these fields directly.
 */
package order;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.Place;

/**
 * The order the user is putting together on the main and ordering screens, until it is sent.
 */
public final class OrderDraft {
    public Place pickup;
    public Place destination;
    public final List<Place> stops = new ArrayList<>();
    /** When to be picked up, in epoch milliseconds; null for now. */
    public Long pickupTime;
    public String entrance;
    public String comment;
    /**
     * Set from each estimate.
     */
    public String tariffId;
    /**
     * Keeps the chosen option ids in insertion order, with no duplicates.
     */
    public final Set<String> options = new LinkedHashSet<>();
    /**
     * True when a default card exists.
     */
    public boolean paidByCard;
}
