package com.lanviren.taxi.passenger.view;

import android.os.Bundle;

import app.activity.BaseMvpActivity;
import contract.ViewContract;
import pickupdetails.PickupDetailsView;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenLayout;
import screen.ScreenState;

/**
 * Form for extra pickup details: entrance and comment text fields and a submit button, all bound
 * to ids in passenger_pickup_details.
 */
public final class PassengerPickupDetailsActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements PickupDetailsView {

    public final jm.c_2 entranceField$delegate;
    public final jm.c_2 commentField$delegate;
    public final jm.c_2 submitButton$delegate;

    @Override
    public slot.EditTextSlot getCommentField() {
        // The getter returns the EditTextSlot type but casts to EditTextRef. The cast holds only
        // while CommentInitializer keeps building an EditTextRef.
        return (widgets.EditTextRef) this.commentField$delegate.getValue();
    }

    @Override
    public slot.ButtonSlot getSubmitButton() {
        return (views.ButtonRef) this.submitButton$delegate.getValue();
    }

    @Override
    public slot.EditTextSlot getEntranceField() {
        return (widgets.EditTextRef) this.entranceField$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenLayout.setLayout(this, R.layout.passenger_pickup_details);
    }

    /**
     * Each initializer binds this activity to one id from passenger_pickup_details, the layout
     * that onCreate sets. The three delegates do not depend on each other.
     */
    public PassengerPickupDetailsActivity() {
        final class EntranceInitializer extends rm.g_2 implements qm.a_2 {
            @Override
            public Object invoke() {
                return new widgets.EditTextRef(PassengerPickupDetailsActivity.this, R.id.pickup_details_entrance);
            }

            public EntranceInitializer() {
                super(0);
            }
        }
        EntranceInitializer entranceInitializer = new EntranceInitializer();
        this.entranceField$delegate = new jm.k_2<>(entranceInitializer);

        final class CommentInitializer extends rm.g_2 implements qm.a_2 {
            @Override
            public Object invoke() {
                return new widgets.EditTextRef(PassengerPickupDetailsActivity.this, R.id.pickup_details_comment);
            }

            public CommentInitializer() {
                super(0);
            }
        }
        CommentInitializer commentInitializer = new CommentInitializer();
        this.commentField$delegate = new jm.k_2<>(commentInitializer);

        final class SubmitButtonInitializer extends rm.g_2 implements qm.a_2 {
            @Override
            public Object invoke() {
                return new views.ButtonRef<>(PassengerPickupDetailsActivity.this, R.id.pickup_details_submit_button);
            }

            public SubmitButtonInitializer() {
                super(0);
            }
        }
        SubmitButtonInitializer submitButtonInitializer = new SubmitButtonInitializer();
        this.submitButton$delegate = new jm.k_2<>(submitButtonInitializer);
    }
}
