/*
 * Binds the activity's text view with this id to a text ref that the presenter writes the time and
 * date into.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.widget.TextView;

import views.TextViewRef;

/**
 * The time and date of the trip on the trip details screen, as its presenter formats it.
 */
public final class TimeAndDateView extends TextViewRef<TextView> {
    public TimeAndDateView(Activity activity, int id) {
        super(activity, id);
    }
}
