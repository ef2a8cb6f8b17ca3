/*
 * Supplies the passenger layout and a close button for the 3-D Secure card screen built on
 * Card3DSecureActivity. The close button wraps the toolbar's left icon and is created lazily, on
 * the first getCloseButton call.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.ImageView;

import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity;
import lazy.SynchronizedLazyImpl;
import views.ButtonRef;
import slot.ButtonSlot;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sa.com.rodud.client.R;
import screen.ActivityHelper;

public final class PassengerCard3DSecureActivity extends Card3DSecureActivity {
    public final Lazy closeButton;

    public PassengerCard3DSecureActivity() {
        final class CloseButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View button;
                // Reuses the left toolbar icon as the close button and swaps its image to a cross;
                // this runs on the first Lazy read, so the icon changes only once getCloseButton
                // is called.
                View buttonView = button = PassengerCard3DSecureActivity.this.findViewById(R.id.toolbar_icon_left);
                ((ImageView) button).setImageResource(R.drawable.ic_cross);
                return new ButtonRef<>(buttonView);
            }

            public CloseButtonInitializer() {
                super(0);
            }
        }

        CloseButtonInitializer closeButtonInitializer = new CloseButtonInitializer();
        Intrinsics.checkNotNullParameter(closeButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(closeButtonInitializer, "initializer");
        Lazy lazy = new SynchronizedLazyImpl<ButtonSlot>(closeButtonInitializer);
        closeButton = lazy;
    }

    @Override
    public ButtonSlot getCloseButton() {
        return (ButtonRef) closeButton.getValue();
    }

    @Override
    public void setContentLayout() {
        // Sets card_3d_secure, which must contain toolbar_icon_left as an ImageView for the close
        // button lookup and cast to succeed.
        ActivityHelper.setLayout(this, R.layout.card_3d_secure);
    }
}
