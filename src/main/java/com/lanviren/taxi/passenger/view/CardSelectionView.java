/*
 * Turns the presenter's visible flag into two effects on a card row: the holder's tick icon and
 * the row's selected state. Enabling touches only the tick.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.ImageView;

import slot.ViewSlot;
import viewutil.ViewVisibility;

/**
 * The tick of a card row: shown, and the row marked selected, on the card chosen for payments.
 */
public final class CardSelectionView implements ViewSlot {
    private final View row;
    private final ImageView tick;

    public CardSelectionView(View row, PassengerCreditCardsActivity.CardsAdapter.CardViewHolder holder) {
        this.row = row;
        this.tick = holder.tickIcon;
    }

    @Override
    public void setVisible(boolean visible) {
        ViewVisibility.setVisible(tick, visible);
        // Selecting the row lets drawables in the row that are keyed on state_selected switch
        // together with the tick.
        row.setSelected(visible);
    }

    @Override
    public void setEnabled(boolean enabled) {
        tick.setEnabled(enabled);
    }
}
