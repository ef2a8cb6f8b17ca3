/*
 * Runs the rate-trip screen: the user picks stars and may type a comment, and the rating is sent
 * to the server for the order named in the screen's arguments. The done button sends the rating,
 * then either asks for an in-app review (top rating) or opens the comment through the view's
 * one-way transition. After that, the toolbar's right button sends again, now with the comment,
 * and returns to the main screen. A separate order load fills the payment status text and image.
 */
package ratetrip;

import android.content.Context;

import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import app.AppComponents;
import images.ImageDocument;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Order;
import ui.ProgressBarView;

/**
 * Rating a finished trip: stars and a comment go to the server; a top rating asks for an in-app
 * review, any other opens the comment.
 */
public final class RateTripPresenter extends Presenter<RateTripView> {
    /**
     * The only rating that leads to the in-app review request.
     */
    private static final int TOP_RATING = 5;

    private final AppComponents components;
    private final Context context;
    /**
     * Read from the screen arguments under Order.EXTRA_ID; both the order load and every rating
     * send use it.
     */
    private String orderId;
    /**
     * 0 means no stars yet, which keeps the done button disabled and lets the right button leave
     * without sending.
     */
    private int rating;
    /**
     * Starts empty so a rating can be sent before any comment is typed.
     */
    private String comment = "";

    public RateTripPresenter(AppComponents components) {
        this.components = components;
        this.context = components.context;
    }

    @Override
    protected void onAttach(RateTripView view) {
        orderId = childManager.getArgs().getString(Order.EXTRA_ID);
        String[] hints = context.getResources().getStringArray(R.array.rate_trip_hints);
        // The hints are indexed by the rounded rating, so the array needs an entry for 0 and for
        // every star count the rating bar can give.
        view.getRateHint().setValue(hints[0]);
        view.getDoneButton().setEnabled(false);
        // Sets up the transition, and with it the payment status background.
        view.getDoneButtonAnimator().setVisible(true);
        view.getRatingBar().setValueListener(stars -> {
            // Math.round turns half stars into whole ones, for example 3.5 into 4 and 2.4 into 2.
            rating = Math.round(stars);
            view.getRateHint().setValue(hints[rating]);
            view.getDoneButton().setEnabled(rating > 0);
        });
        view.getComment().setValueListener(text -> comment = text);
        view.getDoneButton().setClickListener(() -> send(() -> {
            if (rating == TOP_RATING) {
                // If the review ends the user goes to the main screen; if it cannot start, the
                // comment opens instead.
                view.requestReview(this::toMain, this::openComment);
            } else {
                openComment();
            }
        }));
        view.getToolbar().setClickListener(this::toMain);
        // Before any stars the button leaves without sending; after the comment has opened it
        // sends the rating again with the typed comment, then leaves.
        view.getToolbarRightButton().setClickListener(() -> {
            if (rating > 0) {
                send(this::toMain);
            } else {
                toMain();
            }
        });
        components.server.getOrder(orderId, Callback.of(order -> {
            // A cash order counts as paid; a card order is paid only when order.paid is set. So
            // cash gives the cash text and icon, a paid card the tick, and an unpaid card the card
            // icon.
            boolean paid = !order.paidByCard || order.paid;
            view.getPaymentStatus().setValue(context.getString(!order.paidByCard ? R.string.payment_cash
                    : paid ? R.string.payment_card_paid : R.string.payment_card_unpaid));
            view.getPaymentStatusImage().setValue(ImageDocument.resource(
                    !order.paidByCard ? R.drawable.ic_cash : paid ? R.drawable.ic_tick : R.drawable.ic_card));
        }, view.getPaymentStatus()::setValue));
    }

    /**
     * Shows the sending text, sends the current rating and comment, and runs then only on success.
     * On failure the server's message replaces the rate hint and then is not run, so the user can
     * tap again.
     */
    private void send(Runnable then) {
        ProgressBarView progress = view.getProgressPresenter();
        progress.showProgress(context.getString(R.string.rate_trip_sending), 0, false);
        components.server.rateTrip(orderId, rating, comment, Callback.of(order -> {
            // The progress is called with a null text on both outcomes, so the sending text never
            // stays after an answer.
            progress.showProgress(null, 0, false);
            then.run();
        }, message -> {
            progress.showProgress(null, 0, false);
            view.getRateHint().setValue(message);
        }));
    }

    /** Runs the done button's transition to the comment; the right button then sends it. */
    private void openComment() {
        // Hiding the animator is what runs the transition; nothing here shows it again.
        view.getDoneButtonAnimator().setVisible(false);
        view.getToolbarRightButton().setValue(context.getString(R.string.rate_trip_send));
    }

    private void toMain() {
        // Restarts the main screen rather than closing this one.
        childManager.restart(PassengerMainActivity.class, null);
    }
}
