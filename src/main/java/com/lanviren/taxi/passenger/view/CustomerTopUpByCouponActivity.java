/*
 * Runs the coupon top-up screen, where the user enters a code and taps a button to activate it.
 * The constructor wraps the title, code input and activate button in SynchronizedLazy holders, so
 * no view reference is built until a getter first asks for it. The getters hand these references
 * to the view contract as slots, and showError writes straight onto the code field. onCreate sets
 * the layout, and the getters should be called only after that, because a reference built earlier
 * would find no views.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;

import app.activity.BaseMvpActivity;
import coupon.CustomerTopUpByCouponView;
import kotlin.jvm.functions.Function0;
import input.EditTextRef;
import lazy.LazyProperty;
import lazy.SynchronizedLazy;
import contract.ViewContract;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.EditTextSlot;
import slot.TextSlot;
import views.ButtonRef;
import views.TextViewRef;

public final class CustomerTopUpByCouponActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements CustomerTopUpByCouponView {
   
   
    public CustomerTopUpByCouponActivity() {
        super();
        // Each holder runs its factory on the first getValue call and binds a view reference to
        // one layout id; the getters below read the reference through these holders.
        this.titleView = new SynchronizedLazy<>(new Function0() {
            @Override
            public final Object invoke() {
                return new TextViewRef<>(CustomerTopUpByCouponActivity.this, R.id.wallet_top_up_by_coupon_title);
            }
        });
        this.couponCodeInput = new SynchronizedLazy<>(new Function0() {
            @Override
            public final Object invoke() {
                return new EditTextRef(CustomerTopUpByCouponActivity.this, R.id.wallet_top_up_by_coupon_code);
            }
        });
        this.activateButton = new SynchronizedLazy<>(new Function0() {
            @Override
            public final Object invoke() {
                return new ButtonRef<>(CustomerTopUpByCouponActivity.this, R.id.wallet_top_up_by_coupon_activate_button);
            }
        });
    }

    @Override
    public TextSlot getTitleView() {
        // The cast compiles against the raw LazyProperty value, so a factory that returned another
        // type would fail here at runtime with a ClassCastException.
        return (TextSlot)this.titleView.getValue();
    }

    @Override
    public ButtonSlot getActivateButton() {
        return (ButtonSlot)this.activateButton.getValue();
    }

    @Override
    public EditTextSlot getCouponCodeInput() {
        return (EditTextSlot)this.couponCodeInput.getValue();
    }

    /**
     * The error is set on the code field's own EditText rather than in a separate message view, so
     * it appears next to the input. If no getter has run yet, this call also forces the lazy
     * holder to create the reference.
     */
    @Override
    public void showError(String message) {
        ((EditTextRef) this.couponCodeInput.getValue()).view.setError(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set only after super.onCreate has run the base activity's setup; the lazy
        // references depend on these ids existing in the content view.
        ActivityHelper.setContentLayout(this, R.layout.wallet_top_up_by_coupon);
    }

    public final LazyProperty titleView;
    public final LazyProperty couponCodeInput;
    public final LazyProperty activateButton;
    
}
