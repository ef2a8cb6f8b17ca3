/*
 * Exposes the views of the passenger_trip_total layout as slots for TripTotalView. These are the
 * left toolbar button, the SOS button, the payment hint, the total cost, and the card payment
 * block with its card choice button and icon, card number, error text and pay button. Each view is
 * wrapped in a ref held in a Lazy field and returned by a getter. The ref is built only when a
 * getter first calls getValue, and later calls return that same ref, so callers share one wrapper
 * per view. onCreate must set the layout before any getter is used, because every ref is built
 * around a view id inside that layout.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.activity.BottomBarActivity;
import views.ButtonRef;
import widget.ViewRef;
import views.ImageButtonRef;
import views.TextViewRef;
import contract.ViewContract;
import screen.ActivityHelper;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import lazy.SynchronizedLazyImpl;
import kotlin.LazyKt;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slot.ViewSlot;
import slots.ImageSlot;
import slot.TextSlot;
import triptotal.TripTotalView;

public final class PassengerTripTotalActivity extends BottomBarActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements TripTotalView {

    /**
     * The anonymous Function0 runs once, on the first getToolbarLeftButton call, and passes the
     * activity itself as the ref's owner.
     */
    public final Lazy<ButtonSlot> toolbarLeftButton = new SynchronizedLazyImpl<>(new Function0<ButtonRef<View>>() {
        @Override
        public ButtonRef<View> invoke() {
            return new ButtonRef<>(PassengerTripTotalActivity.this, R.id.trip_total_toolbar_left_button);
        }
    });
    /**
     * The SOS button is wrapped in its own SosButtonRef type instead of a plain ButtonRef, but
     * getSosButton still hands it out as a ButtonSlot.
     */
    public final Lazy<ButtonSlot> sosButton = new SynchronizedLazyImpl<>(new Function0<SosButtonRef>() {
        @Override
        public SosButtonRef invoke() {
            return new SosButtonRef(PassengerTripTotalActivity.this, R.id.sos_button);
        }
    });
    public final Lazy<TextSlot> paymentHint = new SynchronizedLazyImpl<>(new Function0<TextViewRef<TextView>>() {
        @Override
        public TextViewRef<TextView> invoke() {
            return new TextViewRef<>(PassengerTripTotalActivity.this, R.id.trip_total_payment_hint);
        }
    });
    public final Lazy<TextSlot> totalCost = new SynchronizedLazyImpl<>(new Function0<TextViewRef<TextView>>() {
        @Override
        public TextViewRef<TextView> invoke() {
            return new TextViewRef<>(PassengerTripTotalActivity.this, R.id.trip_total_cost);
        }
    });
    /**
     * This is the only field here built with LazyKt.lazy. With a single argument, Kotlin's lazy
     * uses synchronized initialization, so this container ref is also created once and shared by
     * every getCardPaymentContainer call.
     */
    public final Lazy<ViewSlot> cardPaymentContainer = LazyKt.lazy(new Function0<ViewRef<View>>() {
        @Override
        public ViewRef<View> invoke() {
            return new ViewRef<>(PassengerTripTotalActivity.this, R.id.trip_total_card_payment_container);
        }
    });
    public final Lazy<ButtonSlot> chooseCardButton = new SynchronizedLazyImpl<>(new Function0<ButtonRef<View>>() {
        @Override
        public ButtonRef<View> invoke() {
            return new ButtonRef<>(PassengerTripTotalActivity.this, R.id.trip_total_choose_card_button);
        }
    });
    /**
     * The card choice icon is wrapped as an ImageButtonRef so the view can take an image through
     * the ImageSlot that getChooseCardIcon returns.
     */
    public final Lazy<ImageSlot> chooseCardIcon = new SynchronizedLazyImpl<>(new Function0<ImageButtonRef<View>>() {
        @Override
        public ImageButtonRef<View> invoke() {
            return new ImageButtonRef<>(PassengerTripTotalActivity.this, R.id.trip_total_choose_card_icon);
        }
    });
    public final Lazy<TextSlot> cardNumber = new SynchronizedLazyImpl<>(new Function0<TextViewRef<TextView>>() {
        @Override
        public TextViewRef<TextView> invoke() {
            return new TextViewRef<>(PassengerTripTotalActivity.this, R.id.trip_total_card_number);
        }
    });
    public final Lazy<TextSlot> paymentError = new SynchronizedLazyImpl<>(new Function0<TextViewRef<TextView>>() {
        @Override
        public TextViewRef<TextView> invoke() {
            return new TextViewRef<>(PassengerTripTotalActivity.this, R.id.trip_total_payment_error);
        }
    });
    public final Lazy<ButtonSlot> payByCardButton = new SynchronizedLazyImpl<>(new Function0<ButtonRef<View>>() {
        @Override
        public ButtonRef<View> invoke() {
            return new ButtonRef<>(PassengerTripTotalActivity.this, R.id.trip_total_pay_by_card_button);
        }
    });

    /**
     * Each getter below forwards to getValue on its Lazy, so the first call creates the ref and
     * later calls return the cached one.
     */
    @Override
    public ImageSlot getChooseCardIcon() {
        return chooseCardIcon.getValue();
    }

    @Override
    public TextSlot getPaymentHint() {
        return paymentHint.getValue();
    }

    @Override
    public TextSlot getTotalCost() {
        return totalCost.getValue();
    }

    @Override
    public ButtonSlot getChooseCardButton() {
        return chooseCardButton.getValue();
    }

    @Override
    public ButtonSlot getPayByCardButton() {
        return payByCardButton.getValue();
    }

    @Override
    public TextSlot getCardNumber() {
        return cardNumber.getValue();
    }

    @Override
    public TextSlot getPaymentError() {
        return paymentError.getValue();
    }

    @Override
    public ButtonSlot getSosButton() {
        return sosButton.getValue();
    }

    @Override
    public ButtonSlot getToolbarLeftButton() {
        return toolbarLeftButton.getValue();
    }

    @Override
    public ViewSlot getCardPaymentContainer() {
        return cardPaymentContainer.getValue();
    }

    /**
     * super.onCreate runs first so the base activity is set up before the layout is attached. Only
     * after setLayout do the view ids used by the lazy refs exist in the activity's content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setLayout(this, R.layout.passenger_trip_total);
    }
}
