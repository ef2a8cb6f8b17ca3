/*
 * Binds the activity's text view with this id to a text ref that the presenter writes the service
 * type into.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.widget.TextView;

import views.TextViewRef;

/**
 * The service type of the trip on the trip details screen, as its presenter formats it.
 */
public final class ServiceTypeView extends TextViewRef<TextView> {
    public ServiceTypeView(Activity activity, int id) {
        super(activity, id);
    }
}
