/*
 * Describes one coupon: its percent discount, the trips still left on it, the company, and an
 * expiry kept as the server's text.
 */
package server;

/**
 * A discount the user holds for a number of trips with a company.
 */
public final class Coupon {
    public final int discountPercent;
    /**
     * Shown to the user through a string resource on the promos screen.
     */
    public final int tripsLeft;
    public final String company;
    /** The last day it can be used, as the server writes it. */
    public final String expires;

    public Coupon(int discountPercent, int tripsLeft, String company, String expires) {
        this.discountPercent = discountPercent;
        this.tripsLeft = tripsLeft;
        this.company = company;
        this.expires = expires;
    }
}
