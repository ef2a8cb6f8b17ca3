/*
 * Binds the activity's view with this id as a button ref.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.view.View;

import views.ButtonRef;

/**
 * The tips button of the cards screen.
 */
public final class TipsView extends ButtonRef<View> {
    public TipsView(Activity activity, int id) {
        super(activity, id);
    }
}
