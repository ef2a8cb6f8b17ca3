/*
 * Drives the 3-D Secure screen. args puts the card id and the page address in the screen's
 * argument bundle. onAttach opens that address in the page view and watches every address the page
 * loads. When a load starts at the server's return address, the server is asked for the card by
 * its id, and the card's status decides the result the screen closes with.
 */
package com.lanviren.taxi.android.presentation.credit_card.card3DS;

import android.app.Activity;
import android.os.Bundle;

import app.AppComponents;
import screen.Presenter;
import server.Callback;
import server.Card;
import server.TaxiServer;

/**
 * Shows the card's 3-D Secure page. When the page returns, the screen closes with RESULT_OK if the
 * server verified the card, else RESULT_CANCELED; the cross cancels.
 */
public final class Card3DSecurePresenter extends Presenter<Card3DSecureView> {
    /**
     * These bundle keys are shared by args and onAttach, so both must use the same keys; a key
     * written under another name comes back as null from getString.
     */
    private static final String CARD = "card_id";
    private static final String PAGE = "verification_url";
    private final AppComponents components;

    public Card3DSecurePresenter(AppComponents components) {
        this.components = components;
    }

    /** The arguments that open the screen for the card. */
    public static Bundle args(Card card) {
        Bundle args = new Bundle();
        args.putString(CARD, card.id);
        args.putString(PAGE, card.verificationUrl);
        return args;
    }

    @Override
    protected void onAttach(Card3DSecureView view) {
        view.getCloseButton().setClickListener(() -> childManager.close(Activity.RESULT_CANCELED, null));
        view.getPageView().setValueListener(url -> {
            // This is a prefix match, so a return address followed by a query string, such as
            // "?id=7", still triggers the check.
            if (url.startsWith(TaxiServer.VERIFICATION_RETURN_URL)) {
                components.server.checkCardVerification(childManager.getArgs().getString(CARD), new Callback<Card>() {
                    @Override
                    public void onResult(Card card) {
                        // Any status other than ACTIVE closes the screen as cancelled, and so does
                        // a server error.
                        boolean verified = card.status == Card.Status.ACTIVE;
                        childManager.close(verified ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                    }

                    @Override
                    public void onError(String message) {
                        childManager.close(Activity.RESULT_CANCELED, null);
                    }
                });
            }
        });
        // The listener is set before the page is opened, so the very first address the page loads
        // is already heard.
        view.getPageView().setValue(childManager.getArgs().getString(PAGE));
    }
}
