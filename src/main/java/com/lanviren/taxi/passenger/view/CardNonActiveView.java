/*
 * Refers, through ViewRef, to the view with the given id inside a card row, so the row's code can
 * show or hide the shade.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;

import widget.ViewRef;

/**
 * The shade over a card row whose card cannot be used.
 */
public final class CardNonActiveView extends ViewRef<View> {
    public CardNonActiveView(View row, PassengerCreditCardsActivity.CardsAdapter.CardViewHolder holder, int id) {
        super(row, id);
    }
}
