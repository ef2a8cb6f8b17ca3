/*
 * Presents the pickup time screen: a wheel time picker, a book button, a reset button and a local
 * time hint, exposed through the PickupTimeView slot getters. All four refs are lazy and built on
 * first access. onCreate only applies the pickup_time layout after the base setup. Unlike the
 * sibling screens, the view-model type parameter is bound to PickupTimeView itself.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;

import app.activity.BaseMvpActivity;
import contract.ViewContract;
import pickuptime.PickupTimeView;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenLayout;
import screen.ActivityHelper;
import screen.ScreenState;

public final class PassengerPickupTimeActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<PickupTimeView>> implements PickupTimeView {

    /**
     * Each Lazy holds one ref. The getters cast to the concrete types WheelTimePickerRef,
     * ButtonRef, TextViewRef and ResetButtonRef before returning them as slots.
     */
    public final kotlin.Lazy wheelTimePicker$delegate;
    public final kotlin.Lazy bookButton$delegate;
    public final kotlin.Lazy localTimeHint$delegate;
    public final kotlin.Lazy resetButton$delegate;

    @Override
    public slot.TextSlot getLocalTimeHint() {
        return (views.TextViewRef) this.localTimeHint$delegate.getValue();
    }

    @Override
    public slot.ButtonSlot getBookButton() {
        return (views.ButtonRef) this.bookButton$delegate.getValue();
    }

    @Override
    public slot.ButtonSlot getResetButton() {
        // ResetButtonRef is used without an import, so it resolves to this same package rather
        // than the shared views package that supplies the book button.
        return (ResetButtonRef) this.resetButton$delegate.getValue();
    }

    @Override
    public slot.TimePickerSlot getWheelTimePicker() {
        // The picker ref comes from the app's own widget package and is returned as a
        // TimePickerSlot.
        return (com.lanviren.taxi.passenger.widget.WheelTimePickerRef) this.wheelTimePicker$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenLayout.setLayout(this, R.layout.pickup_time);
    }

    /**
     * The constructor only registers initializers. No view is looked up here, because the layout
     * is set later, in onCreate.
     */
    public PassengerPickupTimeActivity() {
        final class WheelTimePickerInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // Bound to R.id.wheel_time_picker in the pickup_time layout; the first call to
                // getWheelTimePicker triggers it.
                return new com.lanviren.taxi.passenger.widget.WheelTimePickerRef(PassengerPickupTimeActivity.this,
                        R.id.wheel_time_picker);
            }

            public WheelTimePickerInitializer() {
                super(0);
            }
        }
        WheelTimePickerInitializer wheelTimePickerInitializer = new WheelTimePickerInitializer();
        this.wheelTimePicker$delegate = kotlin.LazyKt.lazy(wheelTimePickerInitializer);

        final class BookButtonInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new views.ButtonRef<>(PassengerPickupTimeActivity.this, R.id.pickup_time_book_button);
            }

            public BookButtonInitializer() {
                super(0);
            }
        }
        BookButtonInitializer bookButtonInitializer = new BookButtonInitializer();
        this.bookButton$delegate = kotlin.LazyKt.lazy(bookButtonInitializer);

        final class LocalTimeHintInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new views.TextViewRef<>(PassengerPickupTimeActivity.this, R.id.pickup_time_local_time_hint);
            }

            public LocalTimeHintInitializer() {
                super(0);
            }
        }
        LocalTimeHintInitializer localTimeHintInitializer = new LocalTimeHintInitializer();
        this.localTimeHint$delegate = kotlin.LazyKt.lazy(localTimeHintInitializer);

        final class ResetButtonInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // Built with the activity and an id like the other refs, but through the
                // package-local ResetButtonRef type.
                return new ResetButtonRef(PassengerPickupTimeActivity.this, R.id.pickup_time_reset);
            }

            public ResetButtonInitializer() {
                super(0);
            }
        }
        ResetButtonInitializer resetButtonInitializer = new ResetButtonInitializer();
        this.resetButton$delegate = kotlin.LazyKt.lazy(resetButtonInitializer);
    }
}
