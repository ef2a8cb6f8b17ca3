/*
 * Binds the activity's text view with this id to a text ref that the presenter writes the duration
 * into.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.widget.TextView;

import views.TextViewRef;

/**
 * The trip's duration on the trip details screen, as its presenter formats it.
 */
public final class DurationView extends TextViewRef<TextView> {
    public DurationView(Activity activity, int id) {
        super(activity, id);
    }
}
