/*
 * Shows the confirmation step of account deletion, where the passenger enters a verification code
 * and confirms. Three lazy refs, a text view, a text field and a confirm button, are exposed
 * through DeletionConfirmationView slot getters. onCreate applies the layout, and onPause hides
 * the soft keyboard before the base pause runs.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;

import app.activity.BaseMvpActivity;
import confirmation.DeletionConfirmationView;
import contract.ViewContract;
import screen.ActivityHelper;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenLayout;
import screen.ScreenState;

public final class PassengerProfileDeletionConfirmationActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements DeletionConfirmationView {

    /**
     * Each Lazy builds its ref on the first getter call and returns the same ref on later calls.
     */
    public final kotlin.Lazy codeTextField$delegate;
    public final kotlin.Lazy confirmButton$delegate;
    public final kotlin.Lazy codeTextView$delegate;

    @Override
    public slot.TextFieldSlot getCodeTextField() {
        return (slot.TextFieldSlot) this.codeTextField$delegate.getValue();
    }

    @Override
    public slot.ButtonSlot getConfirmButton() {
        return (slot.ButtonSlot) this.confirmButton$delegate.getValue();
    }

    @Override
    public slot.TextSlot getCodeTextView() {
        return (slot.TextSlot) this.codeTextView$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenLayout.setLayout(this, R.layout.profile_deletion_confirmation);
    }

    @Override
    public void onPause() {
        // Dismissing the keyboard here covers any pause, whether the user confirms, goes back or
        // switches apps.
        ActivityHelper.hideKeyboard(this);
        super.onPause();
    }

    /**
     * Only initializers are registered here; each ref looks up its id against this activity on
     * first access, after the layout exists.
     */
    public PassengerProfileDeletionConfirmationActivity() {
        final class CodeTextInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new views.TextViewRef<>(PassengerProfileDeletionConfirmationActivity.this,
                        R.id.profile_deletion_verification_code_text);
            }

            public CodeTextInitializer() {
                super(0);
            }
        }
        CodeTextInitializer codeTextInitializer = new CodeTextInitializer();
        this.codeTextView$delegate = kotlin.LazyKt.lazy(codeTextInitializer);

        final class CodeTextFieldInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // The text field ref comes from the widgets package and is returned as a
                // TextFieldSlot, not the EditTextSlot that the identity code screen uses.
                return new widgets.TextFieldRef(PassengerProfileDeletionConfirmationActivity.this,
                        R.id.profile_deletion_verification_code_text_field);
            }

            public CodeTextFieldInitializer() {
                super(0);
            }
        }
        CodeTextFieldInitializer codeTextFieldInitializer = new CodeTextFieldInitializer();
        this.codeTextField$delegate = kotlin.LazyKt.lazy(codeTextFieldInitializer);

        final class ConfirmButtonInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // Bound to profile_deletion_confirm_button; the getter hands it out as a
                // ButtonSlot.
                return new views.ButtonRef<>(PassengerProfileDeletionConfirmationActivity.this,
                        R.id.profile_deletion_confirm_button);
            }

            public ConfirmButtonInitializer() {
                super(0);
            }
        }
        ConfirmButtonInitializer confirmButtonInitializer = new ConfirmButtonInitializer();
        this.confirmButton$delegate = kotlin.LazyKt.lazy(confirmButtonInitializer);
    }
}
