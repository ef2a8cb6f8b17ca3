/*
 * Picks the text style for a card's expiration date from the ordinal of its expiration status, so
 * only the third status constant gets the expired style.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.TextView;

import sa.com.rodud.client.R;
import views.TextRef;
import slot.ExpirationSlot;

public final class CardExpirationView extends TextRef<TextView> {

    public CardExpirationView(View view, int id) {
        super(view, id);
    }

    @Override
    public int getStyle(ExpirationSlot.ExpirationStatus expirationStatus) {
        int ordinal = expirationStatus.ordinal();
        int style;
        // The first two states share the normal style, the third one is shown as expired
        if (ordinal != 0 && ordinal != 1) {
            // Any ordinal above 2 has no style and throws, so adding a status constant needs a new
            // branch here.
            if (ordinal != 2) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            style = R.style.card_expiration_expired;
        } else {
            style = R.style.card_expiration;
        }
        return style;
    }
}
