/*
 * Pairs the activity that runs a card.io scan with the listener that gets its results. The
 * listener is a public mutable field set apart from construction. Each scan delivers its card
 * values and then calls onScanFinished.
 */
package cardscan;

import android.app.Activity;

/**
 * Card scanning of a screen: the activity that starts card.io and gets its result, and the
 * listener the scanned values go to.
 */
public final class CardScanner {
    public final Activity activity;
    public ScanListener listener;

    public CardScanner(Activity activity) {
        this.activity = activity;
    }

    /** Gets the values of a scanned card, then the end of the scan. */
    public interface ScanListener {
        void onCardNumberScanned(String number);

        /** The expiry as MM/YY. */
        void onExpiryScanned(String expiry);

        void onCvvScanned(String cvv);

        void onPostalCodeScanned(String postalCode);

        void onScanFinished();
    }
}
