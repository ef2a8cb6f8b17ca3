/*
 * Extends the text ref so that a visibility change also reaches the code's title view, taken from
 * the holder.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.TextView;

import viewutil.ViewVisibility;
import views.TextViewRef;

/**
 * The referral code of a referral card; the code's title is shown and hidden with it.
 */
public final class ReferralCodeView extends TextViewRef<TextView> {
    private final PassengerPromosActivity.ReferralViewHolder holder;

    public ReferralCodeView(View root, PassengerPromosActivity.ReferralViewHolder holder, int id) {
        super(root, id);
        this.holder = holder;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // The title is read from the holder on every call, and its getValue result is cast to
        // View, so the title follows the code each time.
        ViewVisibility.setVisible((View) holder.referralCodeTitle.getValue(), visible);
    }
}
