/*
 * Adapts the referred view to the info card slot: text goes to it when it is a text view, and
 * clicks are forwarded to the runnable.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import model.InfoCardSlot;
import widget.ViewRef;

/**
 * The info card over a map screen's map.
 */
public class InfoCardRef extends ViewRef<View> implements InfoCardSlot {
    public InfoCardRef(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(String value) {
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
    }

    @Override
    public void setClickListener(Runnable listener) {
        // A null listener clears the click listener instead of wrapping null.
        view.setOnClickListener(listener == null ? null : clicked -> listener.run());
    }
}
