/*
 * Binds the view with this id, found under a referral card root, as a button ref.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;

import views.ButtonRef;

/**
 * The share button of a referral card.
 */
public final class ShareButtonView extends ButtonRef<View> {
    public ShareButtonView(View root, int id) {
        super(root, id);
    }
}
