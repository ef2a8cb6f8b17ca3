/*
 * Binds the passenger emergency screen to the EmergencyView contract so that a view model can
 * drive a done button, a number container, a second number button, a seconds text and a progress
 * bar. Each view reference is a Kotlin Lazy registered in the constructor and built on its first
 * getValue, so the getters are meant for use once onCreate has set the layout. During onCreate the
 * done button's id is also handed to setupButton.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import app.activity.BaseActivity;
import contract.ViewContract;
import emergency.EmergencyView;
import java.util.function.Consumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slot.TextSlot;
import slots.ValueSlot;
import views.ButtonRef;
import views.TextViewRef;
import widget.ViewRef;

public final class PassengerEmergencyActivity extends BaseActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements EmergencyView {
    public final Lazy doneButton;
    public final Lazy numberContainer;
    public final Lazy progress;
    public final Lazy seconds;
    public final Lazy secondNumber;

    /**
     * Write-only adapter that exposes a ProgressBar as an integer value slot.
     */
    public static final class EmergencyProgressView extends ViewRef<ProgressBar> implements ValueSlot<Integer> {

        @Override
        public void setValue(Integer value) {
            // A null value is shown as progress 0 instead of being unboxed, which would throw a
            // NullPointerException; for example, setValue(null) calls setProgress(0).
            view.setProgress(value == null ? 0 : value);
        }

        public EmergencyProgressView(Activity activity, int id) {
            super(activity, id);
        }

        @Override
        public void setValueListener(Consumer consumer) {
            // Progress changes are not reported.
        }
    }

    @Override
    public ButtonSlot getDoneButton() {
        // Each getter forces its Lazy, so the first call builds the reference and later calls
        // return the same instance; the cast must match the type that the constructor's lambda
        // builds.
        return (ButtonRef) doneButton.getValue();
    }

    @Override
    public ValueSlot<Integer> getProgressView() {
        return (EmergencyProgressView) progress.getValue();
    }

    @Override
    public TextSlot getSecondsView() {
        return (TextViewRef) seconds.getValue();
    }

    @Override
    public ButtonSlot getNumberContainer() {
        return (NumberContainerView) numberContainer.getValue();
    }

    @Override
    public ButtonSlot getSecondNumberView() {
        return (ButtonRef) secondNumber.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Getters should run only after this line, because the references they build are given ids
        // from this layout.
        ActivityHelper.setContentViewWithToolbar(this, R.layout.passenger_emergency);

        // This runs after the layout is set, since it receives an id from that layout, the same
        // one doneButton uses.
        setupButton(R.id.emergency_done);
    }

    /**
     * Only registers the lazy initializers and touches no view here, because the activity has no
     * content view until onCreate.
     */
    public PassengerEmergencyActivity() {
        this.doneButton = LazyKt.lazy(new Function0<ButtonRef>() {
            public final ButtonRef invoke() {
                return new ButtonRef(PassengerEmergencyActivity.this, R.id.emergency_done);
            }
        });
        this.numberContainer = LazyKt.lazy(new Function0<NumberContainerView>() {
            public final NumberContainerView invoke() {
                return new NumberContainerView(PassengerEmergencyActivity.this, R.id.emergency_main_number_container);
            }
        });
        this.seconds = LazyKt.lazy(new Function0<TextViewRef>() {
            public final TextViewRef invoke() {
                return new TextViewRef(PassengerEmergencyActivity.this, R.id.emergency_seconds);
            }
        });
        this.progress = LazyKt.lazy(new Function0<EmergencyProgressView>() {
            public final EmergencyProgressView invoke() {
                return new EmergencyProgressView(PassengerEmergencyActivity.this, R.id.emergency_progress);
            }
        });
        this.secondNumber = LazyKt.lazy(new Function0<ButtonRef>() {
            public final ButtonRef invoke() {
                return new ButtonRef(PassengerEmergencyActivity.this, R.id.emergency_second_number);
            }
        });
    }
}
