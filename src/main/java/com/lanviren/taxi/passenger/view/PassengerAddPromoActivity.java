/*
 * Runs the promo code screen, with a code input and an activate button. Both references are
 * created lazily by SynchronizedLazy on first getter access. The getters cast them to their
 * concrete ref types and return them as slots. onCreate sets the layout that the references look
 * up.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;

import app.activity.BaseMvpActivity;
import kotlin.jvm.functions.Function0;
import input.EditTextRef;
import lazy.LazyProperty;
import lazy.SynchronizedLazy;
import contract.ViewContract;
import promo.PassengerAddPromoView;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.EditTextSlot;
import views.ButtonRef;

public final class PassengerAddPromoActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements PassengerAddPromoView {
   
   
    public PassengerAddPromoActivity() {
        super();
        // The input is a plain EditTextRef and is not built until getPromoCodeInput first runs.
        this.promoCodeInput = new SynchronizedLazy<>(new Function0() {
            @Override
            public final Object invoke() {
                return new EditTextRef(PassengerAddPromoActivity.this, R.id.add_promo_promo_code);
            }
        });
        this.activateButton = new SynchronizedLazy<>(new Function0() {
            @Override
            public final Object invoke() {
                return new ButtonRef<>(PassengerAddPromoActivity.this, R.id.add_promo_activate);
            }
        });
    }

    

    @Override
    public ButtonSlot getActivateButton() {
        // The raw ButtonRef cast is returned as a ButtonSlot, which compiles because ButtonRef is
        // a ButtonSlot. A holder value of another type would throw ClassCastException here.
        return (ButtonRef)this.activateButton.getValue();
    }

    @Override
    public EditTextSlot getPromoCodeInput() {
        return (EditTextRef)this.promoCodeInput.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before either getter is first called, so that the lazily built
        // references find their ids.
        ActivityHelper.setContentLayout(this, R.layout.passenger_add_promo);
    }

    public final LazyProperty promoCodeInput;
    public final LazyProperty activateButton;
   
}
