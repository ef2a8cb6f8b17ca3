package com.lanviren.taxi.passenger.widget;

import android.app.Activity;
import android.view.View;

import slot.TimePickerSlot;
import widget.ViewRef;

/**
 * The wheel time picker of a screen.
 */
public class WheelTimePickerRef extends ViewRef<View> implements TimePickerSlot {
    public WheelTimePickerRef(Activity activity, int id) {
        super(activity, id);
    }
}
