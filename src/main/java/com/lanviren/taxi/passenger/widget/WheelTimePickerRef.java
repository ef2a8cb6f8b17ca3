/*
 * Maps times to wheel indexes. setRange rounds the start up to a whole step and makes one label
 * per step; setValue turns a time into an index, and getValue turns the index back into a time.
 * setRange must run first, because both of the others use the start it stores.
 */
package com.lanviren.taxi.passenger.widget;

import android.app.Activity;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import slot.TimePickerSlot;
import widget.ViewRef;

/**
 * The wheel time picker of a screen: one wheel of the day and time, in steps of a quarter hour.
 */
public class WheelTimePickerRef extends ViewRef<NumberPicker> implements TimePickerSlot {
    private static final long STEP = 15 * 60_000L;
    private long first;

    public WheelTimePickerRef(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setRange(long min, long max) {
        // Rounds min up to a whole step counted from the epoch. With a step of 900,000 ms, a min
        // of 1,000,000 gives 1,899,999 / 900,000 * 900,000 = 1,800,000.
        first = (min + STEP - 1) / STEP * STEP;
        // Counts the steps from the rounded start up to max, both ends included: a max of
        // 3,600,000 gives 1,800,000 / 900,000 + 1 = 3 labels.
        String[] labels = new String[(int) ((max - first) / STEP) + 1];
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM, HH:mm", Locale.getDefault());
        for (int i = 0; i < labels.length; i++) {
            labels[i] = format.format(new Date(first + i * STEP));
        }
        view.setMinValue(0);
        view.setMaxValue(labels.length - 1);
        view.setDisplayedValues(labels);
        view.setWrapSelectorWheel(false);
    }

    @Override
    public void setValue(long time) {
        // Rounds up to the next step: the time 2,000,000 gives index (200,000 + 899,999) / 900,000
        // = 1, which stands for 2,700,000.
        view.setValue((int) ((time - first + STEP - 1) / STEP));
    }

    @Override
    public long getValue() {
        return first + view.getValue() * STEP;
    }
}
