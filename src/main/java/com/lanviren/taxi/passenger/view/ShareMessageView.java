/*
 * Wraps a referral card's share message text but routes visibility to its surrounding container,
 * found once from the card view at construction, so hiding the message hides the whole container.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.TextView;

import sa.com.rodud.client.R;
import viewutil.ViewVisibility;
import views.TextViewRef;

public final class ShareMessageView extends TextViewRef<TextView> {

    public final View containerView;

    public ShareMessageView(View view, int textViewId) {
        super(view, textViewId);
        this.containerView = view.findViewById(R.id.referral_share_message_container);
    }

    // Visibility applies to the whole message container, not only the text.
    @Override
    public void setVisible(boolean visible) {
        View container = this.containerView;
        ViewVisibility.setVisible(container, visible);
    }
}
