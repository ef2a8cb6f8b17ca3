/*
 * Holds an order as the server reports it: route, timing, tariff, price and payment, the assigned
 * driver, and after the trip its costs, rating and totals. Only the id is fixed; the status and
 * most other fields are changed in place, and the lists are final but filled in place. Money is
 * kept in the currency's smallest unit as long.
 */
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * An order the server took: what was ordered and how far it has come.
 */
public final class Order {
    /** The argument that names an order to the trip screens. */
    public static final String EXTRA_ID = "order_id";

    public enum Status {
        SEARCHING, ASSIGNED, ARRIVED, ON_THE_WAY, FINISHED, CANCELLED
    }

    public final String id;
    /**
     * A new Order starts as SEARCHING until the status is set.
     */
    public Status status = Status.SEARCHING;
    public Place pickup;
    public Place destination;
    /**
     * Final, so stops are added to this list rather than the list being replaced.
     */
    public final List<Place> stops = new ArrayList<>();
    /**
     * Boxed, so it can be null.
     */
    public Long pickupTime;
    public String entrance;
    public String comment;
    public String tariffId;
    public final List<String> options = new ArrayList<>();
    /** Price in the smallest unit of the currency. */
    public long price;
    /**
     * When false, RateTripPresenter treats the order as paid whatever paid holds.
     */
    public boolean paidByCard;
    /** Paid by card after the trip. */
    public boolean paid;
    public Driver driver;
    /** Minutes until the assigned driver arrives. */
    public int arrivalMinutes;
    /** Tip in the smallest unit of the currency. */
    public long tip;
    public String cancelReason;
    /**
     * 0 until a rating is set.
     */
    public int rating;
    public String ratingComment;
    /** The parts of the price, once the trip is finished. */
    public final List<CostItem> costs = new ArrayList<>();
    public double distanceKm;
    public int durationMinutes;
    /** When the trip finished, in epoch milliseconds; 0 while it has not. */
    public long finishedAt;

    public Order(String id) {
        this.id = id;
    }

    /** The driver and car assigned to an order. */
    public static final class Driver {
        public String name;
        public String phone;
        public double rating;
        public String carModel;
        public String carColor;
        public String carNumber;
        public String company;
        /**
         * Every Driver field is mutable and starts null or 0.
         */
        public String companyPhone;
    }

    /** A part of a trip's price. */
    public static final class CostItem {
        public final String title;
        public final long amount;

        public CostItem(String title, long amount) {
            this.title = title;
            this.amount = amount;
        }
    }
}
