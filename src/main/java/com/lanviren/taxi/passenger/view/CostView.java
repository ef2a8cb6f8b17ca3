/*
 * Binds the activity's text view with the given id to a text ref; the class adds no behaviour of
 * its own.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.widget.TextView;

import views.TextViewRef;

/**
 * The trip's cost on the trip details screen, as its presenter formats it.
 */
public final class CostView extends TextViewRef<TextView> {
    public CostView(Activity activity, int id) {
        super(activity, id);
    }
}
