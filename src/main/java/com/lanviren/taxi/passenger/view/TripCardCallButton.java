/*
 * Binds the view with this id, found under a trip card root, as a button ref.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;

import views.ButtonRef;

/**
 * The button of a trip card that calls about the trip.
 */
public class TripCardCallButton extends ButtonRef<View> {
    public TripCardCallButton(View root, int id) {
        super(root, id);
    }
}
