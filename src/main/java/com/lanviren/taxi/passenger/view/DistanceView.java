/*
 * Binds the activity's text view with this id to a text ref that the trip details presenter writes
 * the distance into.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.widget.TextView;

import views.TextViewRef;

/**
 * The trip's distance on the trip details screen, as its presenter formats it.
 */
public final class DistanceView extends TextViewRef<TextView> {
    public DistanceView(Activity activity, int id) {
        super(activity, id);
    }
}
