/*
 * Drives the confirm-order screen from the shared order draft. The map's camera picks the pickup:
 * moving the camera disables the pin, and when the camera stops the centre is turned into an
 * address. That address becomes the draft's pickup, and resume then refreshes the payment and
 * estimate. The details button leads through the options screen, whose OK result makes onResult
 * create the order. While creation runs, a progress overlay is shown that cancel can dismiss.
 */
package order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.lanviren.taxi.passenger.view.PassengerEditStopsActivity;
import com.lanviren.taxi.passenger.view.PassengerFaresActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity;
import com.lanviren.taxi.passenger.view.PassengerTaxiOptionsActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;

import java.text.DateFormat;

import app.AppComponents;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Card;
import server.Order;
import server.Place;
import server.TaxiServer;
import text.Money;

/**
 * Confirm order: the order's addresses, estimate and details. Details show the tariff's fares
 * over its options, whose done orders the taxi.
 */
public class ConfirmOrderPresenter extends Presenter<ConfirmOrderView> {
    private final Context context;
    private final TaxiServer server;
    private final OrderDraft draft;
    /**
     * True from an OK result until cancel is pressed; an order that arrives while this is false is
     * cancelled on the server.
     */
    private boolean creating;

    public ConfirmOrderPresenter(AppComponents components) {
        context = components.context;
        server = components.server;
        draft = components.order;
    }

    private static String title(Place place) {
        // Gives null for a missing place, leaving the address line empty.
        return place == null ? null : place.title;
    }

    @Override
    protected void onAttach(ConfirmOrderView view) {
        view.getFirstAddressLine().setValue(title(draft.pickup));
        view.getSecondAddressLine().setValue(title(draft.destination));
        view.getBackButton().setClickListener(() -> childManager.close(Activity.RESULT_CANCELED, null));
        view.getPickupDetailsButton().setClickListener(() -> childManager.open(PassengerPickupDetailsActivity.class, null));
        // The route card: its stops are edited on their own screen.
        view.getInfoCard().setClickListener(() -> childManager.open(PassengerEditStopsActivity.class, null));
        view.getDetailsButton().setClickListener(() -> {
            // The options screen is opened for a result, and the fares screen is then opened on
            // top of it.
            childManager.openForResult(PassengerTaxiOptionsActivity.class, null, 1);
            childManager.open(PassengerFaresActivity.class, null);
        });
        view.getCancelButton().setClickListener(() -> {
            // The create request keeps running; its callback sees this flag and cancels the order
            // it gets back.
            creating = false;
            view.getProgressContainer().setVisible(false);
        });
        // Every camera move disables the pickup pin until the camera comes to rest.
        view.setMapConsumer(event -> view.getPickupPin().setEnabled(false));
        view.subscribeMapEvents(map -> {
            if (draft.pickup != null) {
                map.moveCamera(new LatLng(draft.pickup.latitude, draft.pickup.longitude));
            }
            map.setOnCameraIdleListener(() -> {
                view.getPickupPin().setEnabled(true);
                LatLng centre = map.getCameraCenter();
                server.findAddress(centre.latitude, centre.longitude, Callback.of(place -> {
                    // Stores the found place as the draft's pickup before showing its title, so
                    // the estimate requested by resume uses the new point.
                    view.getFirstAddressLine().setValue(title(draft.pickup = place));
                    resume();
                }, this::warn));
            });
        });
    }

    @Override
    public void resume() {
        // Works out the payment from the cards, then requests an estimate with it; each failure
        // shows its message as a warning.
        server.getCards(Callback.of(cards -> {
            String payment = context.getString(R.string.confirm_order_cash);
            draft.paidByCard = false;
            for (Card card : cards) {
                // The last default card in the list names the payment, and paidByCard is true if
                // any card is the default. With no default card, cash is shown.
                payment = card.isDefault ? context.getString(R.string.confirm_order_card, card.brand, card.lastDigits) : payment;
                draft.paidByCard |= card.isDefault;
            }
            String paidBy = payment;
            server.estimate(draft, Callback.of(estimate -> {
                // The estimate sets the draft's tariff, whose options the options screen then
                // lists.
                draft.tariffId = estimate.tariff.id;
                Long at = draft.pickupTime;
                // With no pickup time the value is the arrival estimate in minutes, for example
                // "7" over the minutes label. Otherwise it is the pickup time in short form over
                // its date.
                view.getTimeValue().setValue(at == null ? String.valueOf(estimate.arrivalMinutes)
                        : DateFormat.getTimeInstance(DateFormat.SHORT).format(at));
                view.getTimeDimension().setValue(at == null ? context.getString(R.string.confirm_order_minutes)
                        : DateFormat.getDateInstance().format(at));
                view.getDetailsButton().setValue(context.getString(R.string.confirm_order_details, estimate.tariff.name,
                        Money.format(context, estimate.price), paidBy));
                // A null warning hides the warning text.
                warn(estimate.warning);
            }, this::warn));
        }, this::warn));
    }

    private void warn(String warning) {
        view.getWarningText().setValue(warning);
        view.getWarningText().setVisible(warning != null);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Any OK result starts creating the order, whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        creating = true;
        view.getProgressStatus().setValue(context.getString(R.string.confirm_order_creating));
        view.getProgressContainer().setVisible(true);
        server.createOrder(draft, Callback.of(order -> {
            if (!creating) {
                server.cancelOrder(order.id, null, Callback.of(cancelled -> { }, this::warn));
                return;
            }
            Bundle args = new Bundle();
            args.putString(Order.EXTRA_ID, order.id);
            childManager.restart(PassengerTripActivity.class, args);
        }, message -> {
            // On failure the overlay closes and the server's message is shown.
            view.getProgressContainer().setVisible(false);
            warn(message);
        }));
    }
}
