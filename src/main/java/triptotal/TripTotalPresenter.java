/*
 * Loads the order by the id in the arguments and shows its total and how it is paid; resume
 * reloads the cards and picks one for card payment. Paying by card shows the bottom progress bar
 * during the request and goes on to rating on success; a failed request shows its message. rate
 * opens the rating screen for the loaded order and closes this one. The toolbar button goes on to
 * rating only when nothing is left to pay.
 */
package triptotal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lanviren.taxi.passenger.view.PassengerCreditCardsActivity;
import com.lanviren.taxi.passenger.view.PassengerEmergencyActivity;
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity;

import app.AppComponents;
import images.ImageDocument;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Card;
import server.Order;
import text.Money;
import ui.ProgressBarView;

/**
 * The total of a finished trip and its payment: by card through billing, or in cash; once paid,
 * or for cash, the trip is rated next.
 */
public final class TripTotalPresenter extends Presenter<TripTotalView> {
    private final AppComponents components;
    private final Context context;
    /**
     * Null until getOrder answers; the toolbar button and rate both read it.
     */
    private Order order;
    private Card card;

    public TripTotalPresenter(AppComponents components) {
        this.components = components;
        this.context = components.context;
    }

    @Override
    protected void onAttach(TripTotalView view) {
        String orderId = childManager.getArgs().getString(Order.EXTRA_ID);
        view.getSosButton().setClickListener(() -> childManager.open(PassengerEmergencyActivity.class, null));
        view.getToolbarLeftButton().setClickListener(() -> {
            // Cash trips and paid card trips go on to rating; before the order loads, or while a
            // card trip is unpaid, the screen closes with RESULT_CANCELED.
            if (order != null && (!order.paidByCard || order.paid)) {
                rate();
            } else {
                childManager.close(Activity.RESULT_CANCELED, null);
            }
        });
        view.getChooseCardButton().setClickListener(() -> childManager.open(PassengerCreditCardsActivity.class, null));
        view.getPayByCardButton().setClickListener(() -> {
            // The previous error is cleared before each attempt.
            view.getPaymentError().setValue(null);
            ProgressBarView progress = view.getProgressPresenter();
            // Passes bottom padding 0 and no alignment with the SOS button; both callbacks hide
            // the bar with the same arguments and null text.
            progress.showProgress(context.getString(R.string.trip_total_paying), 0, false);
            // card is set here because the pay button is enabled only when resume found a card.
            components.server.payByCard(orderId, card.id, Callback.of(paid -> {
                progress.showProgress(null, 0, false);
                rate();
            }, message -> {
                progress.showProgress(null, 0, false);
                view.getPaymentError().setValue(message);
            }));
        });
        components.server.getOrder(orderId, Callback.of(order -> {
            this.order = order;
            view.getTotalCost().setValue(Money.format(context, order.price + order.tip));
            view.getPaymentHint().setValue(context.getString(
                    order.paidByCard ? R.string.trip_total_hint_card : R.string.trip_total_hint_cash));
            // The card section shows only for trips paid by card.
            view.getCardPaymentContainer().setVisible(order.paidByCard);
        }, view.getPaymentError()::setValue));
    }

    /** The chosen card: the default one, else the first; it may have changed on the cards screen. */
    @Override
    public void resume() {
        components.server.getCards(Callback.of(cards -> {
            // Starts with the first card and lets each default card replace it, so the last
            // default wins: [A, B default, C default] gives C, and [A, B] gives A.
            card = cards.isEmpty() ? null : cards.get(0);
            for (Card each : cards) {
                card = each.isDefault ? each : card;
            }
            view.getChooseCardIcon().setValue(card == null ? null : ImageDocument.resource(R.drawable.ic_card));
            view.getCardNumber().setValue(card == null ? context.getString(R.string.trip_total_no_card)
                    : context.getString(R.string.trip_total_card_number, card.lastDigits));
            // Without a card, payment is disabled and the card line says that there is none.
            view.getPayByCardButton().setEnabled(card != null);
        }, view.getPaymentError()::setValue));
    }

    private void rate() {
        Bundle args = new Bundle();
        args.putString(Order.EXTRA_ID, order.id);
        childManager.open(PassengerRateTripActivity.class, args);
        // Closed with RESULT_OK after the rating screen opens, so back from rating never returns
        // here.
        childManager.close(Activity.RESULT_OK, null);
    }
}
