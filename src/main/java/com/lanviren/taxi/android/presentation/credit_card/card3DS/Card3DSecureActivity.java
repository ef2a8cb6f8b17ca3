package com.lanviren.taxi.android.presentation.credit_card.card3DS;

import android.os.Bundle;

import app.activity.BaseMvpActivity;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;

/**
 * Base of the 3-D Secure screen: the app's variant gives the layout and the close button.
 */
public abstract class Card3DSecureActivity extends BaseMvpActivity<ScreenState, ScreenEvent, Object> {
    public abstract ButtonSlot getCloseButton();

    public abstract void setContentLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
    }
}
