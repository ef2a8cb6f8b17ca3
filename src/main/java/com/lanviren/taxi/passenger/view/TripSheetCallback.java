/*
 * Listens to the trip sheet's bottom sheet state and swaps the arrow drawable of the sheet's view;
 * the slide progress is ignored.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Points the trip sheet's arrow down while the sheet is expanded, up otherwise.
 */
public final class TripSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final PassengerTripActivity.TripInfoView sheet;

    public TripSheetCallback(PassengerTripActivity.TripInfoView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Only STATE_EXPANDED counts: collapsed, dragging, settling and hidden all show the up
        // drawable.
        boolean expanded = newState == BottomSheetBehavior.STATE_EXPANDED;
        sheet.getArrow().setImageDrawable(expanded ? sheet.getSwipeDownDrawable() : sheet.getSwipeUpDrawable());
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
