/*
 * Sets its content layout and top inset handling through ActivityHelper rather than ScreenLayout,
 * unlike the MVP screens beside it. The buttons and progress view are lazy refs handed out through
 * ProfileDeletionView slots. After the layout is set, onCreate registers a TopInsetListener, which
 * receives the inset height and pads profile_deletion_content by that amount.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;

import app.activity.BottomBarActivity;
import contract.ViewContract;
import deletion.ProfileDeletionView;
import screen.ActivityHelper;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenState;

/**
 * Account deletion screen with delete and cancel buttons and a progress indicator. It extends
 * BottomBarActivity and sets its content through ActivityHelper.
 */
public final class PassengerProfileDeletionActivity extends BottomBarActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements ProfileDeletionView {

    /**
     * The getters cast each Lazy value to a slot interface, so the refs must implement ButtonSlot
     * or ViewSlot.
     */
    public final kotlin.Lazy deleteButton$delegate;
    public final kotlin.Lazy cancelButton$delegate;
    public final kotlin.Lazy progress$delegate;

    @Override
    public slot.ButtonSlot getCancelButton() {
        return (slot.ButtonSlot) this.cancelButton$delegate.getValue();
    }

    @Override
    public slot.ButtonSlot getDeleteButton() {
        return (slot.ButtonSlot) this.deleteButton$delegate.getValue();
    }

    @Override
    public slot.ViewSlot getProgress() {
        return (slot.ViewSlot) this.progress$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before observeTopInset, since the listener looks up profile_deletion_content in
        // this layout.
        ActivityHelper.setContentLayout(this, R.layout.profile_deletion);
        ActivityHelper.observeTopInset(this, new TopInsetListener());
    }

    /**
     * Builds one Lazy per ref; each initializer looks up its id against this activity only on the
     * first getter call.
     */
    public PassengerProfileDeletionActivity() {
        final class DeleteButtonInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new views.ButtonRef<>(PassengerProfileDeletionActivity.this, R.id.profile_deletion_delete_button);
            }

            public DeleteButtonInitializer() {
                super(0);
            }
        }

        DeleteButtonInitializer deleteInitializer = new DeleteButtonInitializer();
        this.deleteButton$delegate = kotlin.LazyKt.lazy(deleteInitializer);

        final class CancelButtonInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return new views.ButtonRef<>(PassengerProfileDeletionActivity.this, R.id.profile_deletion_cancel_button);
            }

            public CancelButtonInitializer() {
                super(0);
            }
        }

        CancelButtonInitializer cancelInitializer = new CancelButtonInitializer();
        this.cancelButton$delegate = kotlin.LazyKt.lazy(cancelInitializer);

        final class ProgressInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // The progress ref is handed out as a plain ViewSlot.
                return new widgets.ProgressRef(PassengerProfileDeletionActivity.this, R.id.profile_deletion_progress);
            }

            public ProgressInitializer() {
                super(0);
            }
        }

        ProgressInitializer progressInitializer = new ProgressInitializer();
        this.progress$delegate = kotlin.LazyKt.lazy(progressInitializer);
    }

    // Applies the top inset as the content's top padding
    private final class TopInsetListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        @Override
        public Object invoke(Object o) {
            // The value arrives as an untyped Object and is read through Number, so any boxed
            // numeric type works; a non-number throws ClassCastException.
            int height = ((Number) o).intValue();
            // Looked up on every call rather than cached; findViewById returns null if the layout
            // lacks this id.
            View contentView = PassengerProfileDeletionActivity.this.findViewById(R.id.profile_deletion_content);
            // Only the top padding changes. With a 48 inset and padding left 16, top 0, right 16,
            // bottom 8, the result is 16, 48, 16, 8.
            contentView.setPadding(contentView.getPaddingLeft(), height, contentView.getPaddingRight(), contentView.getPaddingBottom());
            return kotlin.Unit.INSTANCE;
        }

        public TopInsetListener() {
            // Arity 1 matches invoke's single inset argument.
            super(1);
        }
    }

}
