/*
 * Presents the pickup details form, with entrance and comment text fields and a submit button, as
 * a PickupDetailsView inside the base MVP activity. The three refs are created lazily in the
 * constructor and exposed through the view's slot getters. onCreate only sets the layout after the
 * base class's own setup. The activity reads no field values itself; it only hands out the refs.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;

import app.activity.BaseMvpActivity;
import contract.ViewContract;
import pickupdetails.PickupDetailsView;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenLayout;
import screen.ActivityHelper;
import screen.ScreenState;

public final class PassengerPickupDetailsActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements PickupDetailsView {

    /**
     * Lazy holders for the three refs. The getters cast getValue() to the concrete ref type, so
     * each initializer must return that type or the getter throws ClassCastException.
     */
    public final kotlin.Lazy entranceField$delegate;
    public final kotlin.Lazy commentField$delegate;
    public final kotlin.Lazy submitButton$delegate;

    @Override
    public slots.EditTextSlot getCommentField() {
        return (input.EditTextRef) this.commentField$delegate.getValue();
    }

    @Override
    public slot.ButtonSlot getSubmitButton() {
        return (views.ButtonRef) this.submitButton$delegate.getValue();
    }

    @Override
    public slots.EditTextSlot getEntranceField() {
        return (input.EditTextRef) this.entranceField$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the base class finishes its setup before this layout is
        // applied.
        ScreenLayout.setLayout(this, R.layout.passenger_pickup_details);
    }

    /**
     * Builds one initializer per ref. Each captures this activity and looks up its view id only
     * when the matching getter is first called.
     */
    public PassengerPickupDetailsActivity() {
        final class EntranceInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // Each Lambda initializer passes arity 0 to its superclass because invoke takes no
                // arguments.
                return new input.EditTextRef(PassengerPickupDetailsActivity.this, R.id.pickup_details_entrance);
            }

            public EntranceInitializer() {
                super(0);
            }
        }
        EntranceInitializer entranceInitializer = new EntranceInitializer();
        this.entranceField$delegate = kotlin.LazyKt.lazy(entranceInitializer);

        final class CommentInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new input.EditTextRef(PassengerPickupDetailsActivity.this, R.id.pickup_details_comment);
            }

            public CommentInitializer() {
                super(0);
            }
        }
        CommentInitializer commentInitializer = new CommentInitializer();
        this.commentField$delegate = kotlin.LazyKt.lazy(commentInitializer);

        final class SubmitButtonInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new views.ButtonRef<>(PassengerPickupDetailsActivity.this, R.id.pickup_details_submit_button);
            }

            public SubmitButtonInitializer() {
                super(0);
            }
        }
        SubmitButtonInitializer submitButtonInitializer = new SubmitButtonInitializer();
        this.submitButton$delegate = kotlin.LazyKt.lazy(submitButtonInitializer);
    }
}
