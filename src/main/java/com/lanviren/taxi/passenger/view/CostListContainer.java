/*
 * Refers through ViewRef to the activity's view with the given id, so its presenter can show or
 * hide the section.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.view.View;

import widget.ViewRef;

/**
 * The cost breakdown section of the trip details screen; its presenter shows or hides it.
 */
public final class CostListContainer extends ViewRef<View> {
    public CostListContainer(Activity activity, int id) {
        super(activity, id);
    }
}
