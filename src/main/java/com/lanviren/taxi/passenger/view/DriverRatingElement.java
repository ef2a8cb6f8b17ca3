/*
 * Binds the text view with this id, found under the trip sheet root, to a text ref.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.TextView;

import views.TextViewRef;

/**
 * The driver's rating on the trip sheet.
 */
public class DriverRatingElement extends TextViewRef<TextView> {
    public DriverRatingElement(View root, int id) {
        super(root, id);
    }
}
