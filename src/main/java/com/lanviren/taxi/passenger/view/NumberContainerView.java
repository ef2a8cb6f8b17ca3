/*
 * Binds the activity's view with this id as the button ref for the emergency call.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.view.View;

import views.ButtonRef;

/**
 * The button of the emergency screen that calls the main emergency number.
 */
public class NumberContainerView extends ButtonRef<View> {
    public NumberContainerView(Activity activity, int id) {
        super(activity, id);
    }
}
