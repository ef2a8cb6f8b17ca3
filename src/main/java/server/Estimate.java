/*
 * Gives a price and arrival time for one tariff, with an optional warning for the user.
 */
package server;

/**
 * What an order would cost in its tariff and how soon a driver would arrive.
 */
public final class Estimate {
    public final Tariff tariff;
    /** In the smallest unit of the currency. */
    public final long price;
    /**
     * Kept apart from the Order's own arrivalMinutes, which counts down for an assigned driver.
     */
    public final int arrivalMinutes;
    /** What the user should know before ordering, or null. */
    public final String warning;

    public Estimate(Tariff tariff, long price, int arrivalMinutes, String warning) {
        this.tariff = tariff;
        this.price = price;
        this.arrivalMinutes = arrivalMinutes;
        this.warning = warning;
    }
}
