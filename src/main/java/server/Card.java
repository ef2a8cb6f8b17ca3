/*
 * Describes one saved payment card: fixed identity and expiry fields, plus a status, a default
 * flag and a 3-D Secure URL that can change.
 */
package server;

/**
 * A payment card saved with the server.
 */
public final class Card {
    public enum Status {
        /**
         * A new card starts ACTIVE until this field is set otherwise.
         */
        ACTIVE, EXPIRES_SOON, EXPIRED, NEEDS_RESUBMIT
    }

    public final String id;
    public final String brand;
    /** The last four digits. */
    public final String lastDigits;
    /**
     * Month and year are kept as the plain ints passed in; nothing here checks their range.
     */
    public final int expiryMonth;
    public final int expiryYear;
    public Status status = Status.ACTIVE;
    /**
     * False unless set.
     */
    public boolean isDefault;
    /** The issuer's 3-D Secure page while the card waits for verification. */
    public String verificationUrl;

    public Card(String id, String brand, String lastDigits, int expiryMonth, int expiryYear) {
        this.id = id;
        this.brand = brand;
        this.lastDigits = lastDigits;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }
}
