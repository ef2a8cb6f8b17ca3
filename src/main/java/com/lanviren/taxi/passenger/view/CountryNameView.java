package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.TextView;

import sa.com.rodud.client.R;
import slots.TextStyleSlot;
import views.TextStyleRef;

/**
 * Country name text in a region row. Its style resource depends on the TextStyle passed in.
 */
public final class CountryNameView extends TextStyleRef<TextView> {

    public CountryNameView(View view, int textViewId) {
        super(view, textViewId);
    }

    // The first text style uses the P1 style, every other one the B1 style.
    @Override
    public int getStyleRes(TextStyleSlot.TextStyle style) {
        int styleRes;
        // Any TextStyle added later falls to the B1 style.
        if (style.ordinal() != 0) {
            styleRes = R.style.text_04_B1;
        } else {
            styleRes = R.style.text_05_P1;
        }

        return styleRes;
    }
}
