/*
 * Builds the passenger's trip-rating screen: toolbar, payment status text and image, rating hint,
 * rating bar, comment box and done button, each exposed as a slot for RateTripView. Every slot is
 * created lazily on first access through its own Kotlin Lazy, so its lookup runs against the
 * layout set in onCreate. DoneButtonAnimator drives a one-way transition. In it the payment status
 * area collapses and the additional info expands. The toolbar's right text changes color and the
 * rating container grows while the done button is hidden. requestReview starts the Play in-app
 * review flow and hands both actions to ReviewCallback, which receives the request's result.
 */
package com.lanviren.taxi.passenger.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import animation.ViewUpdateListener;
import app.activity.BottomBarActivity;
import app.activity.ToolbarBackButton;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import graphics.GradientShaderFactory;
import helpers.AnimatorEndListener;
import helpers.ColorListener;
import input.EditTextRef;
import inputs.RatingBarRef;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import contract.ViewContract;
import ratetrip.RateTripView;
import review.ReviewCallback;
import review.ReviewState;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ViewSlot;
import slot.ButtonSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slot.TextSlot;
import slots.ToolbarSlot;
import slots.ValueSlot;
import theme.ThemeProvider;
import screen.ActivityHelper;
import ui.AnimationHelper;
import viewutil.ViewVisibility;
import views.ButtonRef;
import bindings.ClickableRef;
import views.ImageButtonRef;
import views.TextViewRef;

/**
 * The view model type is a wildcard, so this activity only supplies views and the review request.
 */
public final class PassengerRateTripActivity extends BottomBarActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements RateTripView {

    /**
     * Toolbar slot that combines a clickable left icon with the activity's action host.
     */
    public final Lazy toolbar;
    public final Lazy toolbarRightButton;
    /**
     * Created on the first getDoneButtonAnimator call; its constructor looks up views and sets the
     * payment status background, so that call must follow onCreate's setLayout.
     */
    public final Lazy doneButtonAnimator;
    public final Lazy paymentStatusImage;
    public final Lazy paymentStatusView;
    public final Lazy rateHintView;
    public final Lazy ratingBar;
    public final Lazy commentView;
    public final Lazy doneButtonView;

    /**
     * Only registers initializers; no view is touched until a getter runs.
     */
    public PassengerRateTripActivity() {
        final class ToolbarInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                // The left toolbar icon becomes a back button tied to getActionHost(), which is
                // read when the toolbar is first requested rather than at construction.
                return new ToolbarBackButton(new ClickableRef(PassengerRateTripActivity.this,
                        R.id.rate_trip_toolbar_icon_left), PassengerRateTripActivity.this.getActionHost());
            }

            public ToolbarInitializer() {
                super(0);
            }
        }
        ToolbarInitializer toolbarInitializer = new ToolbarInitializer();
        this.toolbar = LazyKt.lazy(toolbarInitializer);
        final class ToolbarRightButtonInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerRateTripActivity.this, R.id.rate_trip_toolbar_button_right);
            }

            public ToolbarRightButtonInitializer() {
                super(0);
            }
        }
        ToolbarRightButtonInitializer toolbarRightButtonInitializer = new ToolbarRightButtonInitializer();
        this.toolbarRightButton = LazyKt.lazy(toolbarRightButtonInitializer);
        final class DoneButtonAnimatorInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return new PassengerRateTripActivity.DoneButtonAnimator(PassengerRateTripActivity.this);
            }

            public DoneButtonAnimatorInitializer() {
                super(0);
            }
        }
        DoneButtonAnimatorInitializer doneButtonAnimatorInitializer = new DoneButtonAnimatorInitializer();
        this.doneButtonAnimator = LazyKt.lazy(doneButtonAnimatorInitializer);
        final class PaymentStatusImageInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return new ImageButtonRef<>(PassengerRateTripActivity.this, R.id.rate_trip_payment_status_image);
            }

            public PaymentStatusImageInitializer() {
                super(0);
            }
        }
        PaymentStatusImageInitializer paymentStatusImageInitializer = new PaymentStatusImageInitializer();
        this.paymentStatusImage = LazyKt.lazy(paymentStatusImageInitializer);
        final class PaymentStatusInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return new TextViewRef<>(PassengerRateTripActivity.this, R.id.rate_trip_payment_status);
            }

            public PaymentStatusInitializer() {
                super(0);
            }
        }
        PaymentStatusInitializer paymentStatusInitializer = new PaymentStatusInitializer();
        this.paymentStatusView = LazyKt.lazy(paymentStatusInitializer);
        final class RateHintInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return new TextViewRef<>(PassengerRateTripActivity.this, R.id.rate_trip_rate_hint);
            }

            public RateHintInitializer() {
                super(0);
            }
        }
        RateHintInitializer rateHintInitializer = new RateHintInitializer();
        this.rateHintView = LazyKt.lazy(rateHintInitializer);
        final class RatingBarInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return new RatingBarRef(PassengerRateTripActivity.this, R.id.rate_trip_rating_bar);
            }

            public RatingBarInitializer() {
                super(0);
            }
        }
        RatingBarInitializer ratingBarInitializer = new RatingBarInitializer();
        this.ratingBar = LazyKt.lazy(ratingBarInitializer);
        final class CommentInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return new EditTextRef(PassengerRateTripActivity.this, R.id.rate_trip_comment);
            }

            public CommentInitializer() {
                super(0);
            }
        }
        CommentInitializer commentInitializer = new CommentInitializer();
        this.commentView = LazyKt.lazy(commentInitializer);
        final class DoneButtonInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerRateTripActivity.this, R.id.rate_trip_done_button);
            }

            public DoneButtonInitializer() {
                super(0);
            }
        }
        DoneButtonInitializer doneButtonInitializer = new DoneButtonInitializer();
        this.doneButtonView = LazyKt.lazy(doneButtonInitializer);
    }

    @Override
    public ToolbarSlot getToolbar() {
        // Each getter casts the cached Lazy value back to the type its initializer builds.
        return (ToolbarBackButton) this.toolbar.getValue();
    }

    @Override
    public ValueSlot getRatingBar() {
        return (RatingBarRef) this.ratingBar.getValue();
    }

    @Override
    public ViewSlot getDoneButtonAnimator() {
        return (PassengerRateTripActivity.DoneButtonAnimator) this.doneButtonAnimator.getValue();
    }

    @Override
    public TextSlot getPaymentStatus() {
        return (TextViewRef) this.paymentStatusView.getValue();
    }

    @Override
    public EditTextSlot getComment() {
        return (EditTextRef) this.commentView.getValue();
    }

    @Override
    public ButtonSlot getDoneButton() {
        return (ButtonRef) this.doneButtonView.getValue();
    }

    // Starts the in-app review flow; the callback decides which of the two actions runs.
    @Override
    public Boolean requestReview(Runnable firstAction, Runnable secondAction) {
        // A fresh ReviewState per call, so separate requests share no state.
        ReviewState reviewState = new ReviewState();
        Context applicationContext = this.getApplicationContext();
        // Falls back to the activity itself when getApplicationContext returns null.
        Context context = applicationContext == null ? this : applicationContext;
        ReviewManager manager = ReviewManagerFactory.create(context);
        // requestReviewFlow is asynchronous; its result reaches ReviewCallback later, on
        // completion.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // ReviewCallback receives secondAction before firstAction; keep this order when changing
        // either side.
        request.addOnCompleteListener(new ReviewCallback(manager, this, reviewState, secondAction, firstAction));
        // Returns TRUE as soon as the request is started, before any review outcome is known.
        return Boolean.TRUE;
    }

    @Override
    public ImageSlot getPaymentStatusImage() {
        return (ImageButtonRef) this.paymentStatusImage.getValue();
    }

    @Override
    public ButtonSlot getToolbarRightButton() {
        return (ButtonRef) this.toolbarRightButton.getValue();
    }

    @Override
    public TextSlot getRateHint() {
        return (TextViewRef) this.rateHintView.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any lazy slot is read.
        ActivityHelper.setLayout(this, R.layout.passenger_rate_trip);
    }

    /**
     * Performs a one-time layout change on the rating screen when hidden; it is exposed as a
     * ViewSlot through getDoneButtonAnimator.
     */
    public static final class DoneButtonAnimator implements ViewSlot {

        /**
         * Becomes true after the first hide; nothing here resets it, and setVisible(true) never
         * reverses the transition.
         */
        public boolean expanded;
        /**
         * Both durations come from integer resources read once at construction.
         */
        public final int expandDuration;
        public final int collapseDuration;
        public final LinearLayout rateContainer;
        public final Button doneButton;
        public final View paymentStatusContainer;
        public final View additionalInfoContainer;
        public final TextView toolbarRightText;

        public DoneButtonAnimator(Activity activity) {
            this.expandDuration = activity.getResources().getInteger(R.integer.rate_trip_done_button_expand_duration);
            this.collapseDuration = activity.getResources().getInteger(R.integer.rate_trip_collapse_duration);
            this.rateContainer = (LinearLayout) activity.findViewById(R.id.rate_trip_rate_container);
            this.doneButton = (Button) activity.findViewById(R.id.rate_trip_done_button);
            View statusContainer = activity.findViewById(R.id.rate_trip_payment_status_container);
            ThemeProvider theme = ThemeProvider.ThemeInstance.provide(activity);
            PaintDrawable drawable = new PaintDrawable();
            drawable.setShape(new RectShape());
            // Paints the status container with a gradient shader between palette colors 1 and 2 of
            // the current theme, applied as soon as the animator is built.
            drawable.setShaderFactory(new GradientShaderFactory(new int[]{theme.getPalette().colorAt(1),
                    theme.getPalette().colorAt(2)}));
            statusContainer.setBackground(drawable);
            this.paymentStatusContainer = statusContainer;
            this.additionalInfoContainer = activity.findViewById(R.id.rate_trip_additional_info_container);
            this.toolbarRightText = (TextView) activity.findViewById(R.id.rate_trip_toolbar_button_right);
        }

        // Hiding runs the collapse animation once; later calls do nothing.
        @Override
        public void setVisible(boolean visible) {
            if (!visible && !this.expanded) {
                // Collapse and expand run together with the same collapseDuration, so one area
                // shrinks while the other grows.
                AnimationHelper.collapse(this.paymentStatusContainer, this.collapseDuration);
                AnimationHelper.expand(this.additionalInfoContainer, this.collapseDuration);
                Context context = this.toolbarRightText.getContext();
                ThemeProvider.Companion themeFactory = ThemeProvider.ThemeInstance;
                // The toolbar's right text animates from the theme's primary text color to text
                // color 2 via ArgbEvaluator, which interpolates each ARGB channel.
                int startColor = themeFactory.provide(context).getPrimaryTextColor();
                int endColor = themeFactory.provide(context).getTextColors().colorAt(2);
                ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
                colorAnimator.setDuration(this.collapseDuration);
                colorAnimator.addUpdateListener(new ViewUpdateListener(this.toolbarRightText));
                // ColorListener gets the text view and its context, alongside the update listener.
                colorAnimator.addListener(new ColorListener(this.toolbarRightText, context));
                colorAnimator.start();
                // Height animates from size_2XL upward by size_L: with 48 and 24 px the values run
                // from 48 to 72 and feed rateContainer through ViewUpdateListener.
                float startHeight = this.toolbarRightText.getResources().getDimension(R.dimen.size_2XL);
                ValueAnimator heightAnimator = ValueAnimator.ofFloat(startHeight,
                        startHeight + this.toolbarRightText.getResources().getDimension(R.dimen.size_L));
                heightAnimator.setDuration(this.collapseDuration);
                heightAnimator.addUpdateListener(new ViewUpdateListener(this.rateContainer));
                // The done button is hidden at once, not at the end of the animation.
                ViewVisibility.setVisible(this.doneButton, false);
                // AnimatorEndListener receives this animator for whatever runs once the height
                // animation ends.
                heightAnimator.addListener(new AnimatorEndListener(this));
                heightAnimator.start();
                this.expanded = true;
            }
        }

        /**
         * Enabling has no effect on the animator.
         */
        @Override
        public void setEnabled(boolean enabled) {
        }
    }
}
