/*
 * Shows a card's expiry text with one of three statuses: valid, soon to expire or expired.
 */
package slot;

/**
 * The expiry date of a card, styled by the card's status.
 */
public interface ExpirationSlot extends TextSlot {
    void setStatus(ExpirationStatus status);

    enum ExpirationStatus {
        VALID,
        EXPIRES_SOON,
        EXPIRED
    }
}
