/*
 * Binds the fixed id cards_swipe_helper in the activity, so callers pass only the activity.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.widget.TextView;

import sa.com.rodud.client.R;
import views.TextViewRef;

/**
 * The helper text under the cards list that tells how to swipe a card away.
 */
public final class SwipeHelper extends TextViewRef<TextView> {
    public SwipeHelper(Activity activity) {
        super(activity, R.id.cards_swipe_helper);
    }
}
