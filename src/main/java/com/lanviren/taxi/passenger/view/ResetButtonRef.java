/*
 * Binds the activity's view with this id as the button ref that resets the time.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.view.View;

import views.ButtonRef;

/**
 * The button of the pickup-time screen that resets the chosen time.
 */
public class ResetButtonRef extends ButtonRef<View> {
    public ResetButtonRef(Activity activity, int id) {
        super(activity, id);
    }
}
