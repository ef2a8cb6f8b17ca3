/*
 * Binds the activity's view with this id as a button ref.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.view.View;

import views.ButtonRef;

/**
 * The SOS button of the trip screens.
 */
public class SosButtonRef extends ButtonRef<View> {
    public SosButtonRef(Activity activity, int id) {
        super(activity, id);
    }
}
