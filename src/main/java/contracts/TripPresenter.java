/*
 * Runs the live trip screen. onAttach wires the buttons and the fixed operation rows, then loads
 * the tip options and, after them, the order. load renders the order and, while its status is
 * before FINISHED, posts the next status request POLL_MS later, so each poll starts only after the
 * previous answer. show is the one renderer, reached from polling, resume, onResult and the tip
 * chips, and it stores the order the click handlers read. release stops the polling.
 */
package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerAddCreditCardActivity;
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerEmergencyActivity;
import com.lanviren.taxi.passenger.view.PassengerFaresActivity;
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity;
import com.lanviren.taxi.passenger.view.PassengerGetInTouchActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity;
import com.lanviren.taxi.passenger.view.PassengerProfileActivity;
import com.lanviren.taxi.passenger.view.PassengerPromosActivity;
import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import app.AppComponents;
import holders.ButtonItemView;
import images.ImageDocument;
import item.ItemWrapper;
import item.StopItem;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Order;
import slots.ListSlot;
import text.Money;

/**
 * The live trip: asks for the order's status every few seconds and shows how far it has come,
 * the driver, the tips and what can be done with the order; a finished trip goes on to its total.
 */
public final class TripPresenter extends Presenter<PassengerTripView> {
    /**
     * Milliseconds between one status answer and the next request.
     */
    private static final long POLL_MS = 5000;
    /**
     * Operation i gets request code i + CHANGE_ROUTE, so the first title returns to CHANGE_ROUTE
     * and the second to PICKUP_DETAILS.
     */
    private static final int CHANGE_ROUTE = 1;
    private static final int PICKUP_DETAILS = 2;
    /** The screens of the side menu's entries, in the order of the entries. */
    private static final Class<?>[] MENU = {PassengerProfileActivity.class, PassengerTripsActivity.class,
            CustomerWalletActivity.class, PassengerPromosActivity.class, PassengerFavouritePlacesActivity.class,
            PassengerGetInTouchActivity.class};
    /** The screens of the operations, in the order of their titles in trip_operations. */
    private static final Class<?>[] OPERATIONS = {PassengerEditWaypointsActivity.class,
            PassengerPickupDetailsActivity.class, PassengerFaresActivity.class};

    private final AppComponents components;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks in release finds the one that was posted.
     */
    private final Runnable poll = this::poll;
    private String orderId;
    private Order order;
    /**
     * Empty until the tip options arrive, so a render before then shows no chips.
     */
    private List<Long> tips = new ArrayList<>();
    /**
     * False until the card request in resume answers, so the add-card section can show for a
     * card-paid order until then.
     */
    private boolean hasCard;

    public TripPresenter(AppComponents components) {
        this.components = components;
        this.context = components.context;
    }

    @Override
    protected void onAttach(PassengerTripView view) {
        orderId = childManager.getArgs().getString(Order.EXTRA_ID);
        view.getOrderProgressCancelButton().setClickListener(() -> open(PassengerCancelOrderActivity.class));
        view.getSosButton().setClickListener(() -> open(PassengerEmergencyActivity.class));
        // The phone is read from the latest order when the button is clicked, not when it is
        // wired.
        view.getDriverCallButton().setClickListener(() -> childManager.startIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.driver.phone))));
        view.getDriverMessageButton().setClickListener(() -> childManager.startIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + order.driver.phone))));
        view.getChangeTipsButton().setClickListener(() -> open(PassengerDefaultTipActivity.class));
        view.getAddCardButton().setClickListener(() -> open(PassengerAddCreditCardActivity.class));
        // The entry's ordinal indexes MENU, so the menu's entries must be declared in the same
        // order as the array.
        view.getSideMenu().setEntryListener(entry -> open(MENU[entry.ordinal()]));
        view.getTipsTitle().setValue(context.getString(R.string.trip_tips_title));
        String[] titles = context.getResources().getStringArray(R.array.trip_operations);
        List<ItemWrapper<PassengerTripView.OperationItem, StopItem>> operations = new ArrayList<>();
        // Each title indexes OPERATIONS, so trip_operations must not have more entries than the
        // array. For i = 2 the request is 3, which is above PICKUP_DETAILS, so the third screen
        // opens plainly with the order id. The first two open for a result with no arguments.
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            Class<?> screen = OPERATIONS[i];
            int request = i + CHANGE_ROUTE;
            operations.add(row(new StopItem(title), item -> {
                item.getTitleView().setValue(title);
                item.getHintView().setValue(null);
            }, request > PICKUP_DETAILS ? () -> open(screen) : () -> childManager.openForResult(
                    screen.asSubclass(Activity.class), null, request)));
        }
        view.getTripOperations().setItems(operations);
        // The order is fetched only after the tip options, so its first render already has the
        // chips.
        components.server.getTipOptions(Callback.of(options -> {
            tips = options;
            components.server.getOrder(orderId, Callback.of(order -> {
                view.observeMapEvents(map -> map.moveCamera(
                        new LatLng(order.pickup.latitude, order.pickup.longitude)));
                load(order);
            }, this::showError));
        }, this::showError));
    }

    /** Cards may have been added meanwhile. */
    @Override
    public void resume() {
        // Recounts saved cards and re-renders only if an order has been loaded; before that, the
        // first load uses the flag.
        components.server.getCards(Callback.of(cards -> {
            hasCard = !cards.isEmpty();
            if (order != null) {
                show(order);
            }
        }, this::showError));
    }

    /** The route or pickup details screen put the new destination or entrance and comment into the draft. */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // The new values come from the shared components.order draft, not from the result Intent,
        // and the order the server answers with is rendered.
        if (requestCode == CHANGE_ROUTE && resultCode == Activity.RESULT_OK) {
            components.server.changeDestination(orderId, components.order.destination,
                    Callback.of(this::show, this::showError));
        } else if (requestCode == PICKUP_DETAILS && resultCode == Activity.RESULT_OK) {
            components.server.changePickupDetails(orderId, components.order.entrance, components.order.comment,
                    Callback.of(this::show, this::showError));
        }
    }

    @Override
    public void release() {
        // Removing the pending post ends the loop, since only load posts the next poll.
        handler.removeCallbacks(poll);
    }

    private void poll() {
        // An answer goes to load, which may schedule the next poll; an error only shows its
        // message, so no further poll is posted after a failed request.
        components.server.getOrderStatus(orderId, Callback.of(this::load, this::showError));
    }

    private void load(Order order) {
        show(order);
        // Relies on Order.Status declaring the live statuses before FINISHED; FINISHED and any
        // status declared after it end the polling.
        if (order.status.ordinal() < Order.Status.FINISHED.ordinal()) {
            handler.postDelayed(poll, POLL_MS);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void show(Order order) {
        this.order = order;
        // The total screen opens first, then this one closes with RESULT_OK; the return skips the
        // rest of the rendering.
        if (order.status == Order.Status.FINISHED) {
            open(PassengerTripTotalActivity.class);
            childManager.close(Activity.RESULT_OK, null);
            return;
        }
        if (order.status == Order.Status.CANCELLED) {
            childManager.restart(PassengerMainActivity.class, null);
            return;
        }
        boolean searching = order.status == Order.Status.SEARCHING;
        // order_statuses needs one string per Status constant in declaration order, since the
        // ordinal indexes it.
        String status = context.getResources().getStringArray(R.array.order_statuses)[order.status.ordinal()];
        view.getOrderProgressContainer().setVisible(searching);
        view.getOrderProgressStatus().setValue(status);
        view.getTripInfoSheet().setVisible(!searching);
        view.getStatusSection().setVisible(!searching);
        Order.Driver driver = order.driver;
        view.getDriverSection().setVisible(driver != null);
        if (!searching) {
            // step counts from ASSIGNED: ASSIGNED gives 0, the status declared right after it
            // gives 1, and so on. step indexes trip_status_subtitles and trip_status_messages and
            // is the background's style number, so any non-searching status that reaches here must
            // be declared at or after ASSIGNED. Such an order must also carry a driver, because
            // driver is read without a check.
            int step = order.status.ordinal() - Order.Status.ASSIGNED.ordinal();
            view.getTripStatusTitle().setValue(status);
            // The subtitle format receives the car colour, model and number, in that order.
            view.getTripStatusSubtitle().setValue(String.format(
                    context.getResources().getStringArray(R.array.trip_status_subtitles)[step],
                    driver.carColor, driver.carModel, driver.carNumber));
            // Driver assigned, arrived, on the way: the default, accent and muted look.
            view.getTripStatusBackground().setStyle(step);
            // The message format receives the arrival minutes, the pickup title and the formatted
            // price, in that order.
            String message = String.format(context.getResources().getStringArray(R.array.trip_status_messages)[step],
                    order.arrivalMinutes, order.pickup.title, Money.format(context, order.price));
            ((ListSlot) view.getTripStatusMessages()).setItems(List.of(
                    new ItemWrapper<ButtonItemView, String>(message, item -> item.getLabel().setValue(message))));
            view.getDriverAvatar().setValue(ImageDocument.resource(R.drawable.ic_avatar));
            view.getDriverName().setValue(driver.name);
            // Always one decimal with a dot, whatever the device locale: a rating of 5 shows as
            // 5.0, and 4.75 as 4.8.
            view.getDriverRating().setValue(String.format(Locale.US, "%.1f", driver.rating));
            view.getDriverCarModel().setValue(driver.carModel);
            view.getDriverCarColor().setValue(driver.carColor);
            view.getDriverCarNumber().setValue(driver.carNumber);
            view.getDriverCompanyName().setValue(driver.company);
        }
        view.getTipsSubtitle().setValue(order.tip == 0 ? context.getString(R.string.trip_tips_none)
                : context.getString(R.string.trip_tips_chosen, Money.format(context, order.tip)));
        List<ItemWrapper<PassengerTripView.TipItem, Long>> chips = new ArrayList<>();
        // Every chip captures its amount. The chip equal to the current tip is disabled; clicking
        // another sends that amount and renders the order the server returns.
        for (long tip : tips) {
            chips.add(row(tip, chip -> {
                chip.getLabel().setValue(Money.format(context, tip));
                chip.getTipButton().setEnabled(tip != order.tip);
            }, () -> components.server.setTip(orderId, tip, Callback.of(this::show, this::showError))));
        }
        ((ListSlot) view.getTipsChips()).setItems(chips);
        // The add-card prompt shows only for a card-paid order while no card is saved.
        view.getAddCardSection().setVisible(order.paidByCard && !hasCard);
        view.getDestinationSection().setVisible(order.destination != null);
        if (order.destination != null) {
            view.getDestinationTitle().setValue(order.destination.title);
            view.getDestinationSubtitle().setValue(order.destination.subtitle);
        }
    }

    private void showError(String message) {
        view.getOrderProgressStatus().setValue(message);
    }

    /**
     * Every screen this presenter opens this way, menu screens included, gets the order id under
     * Order.EXTRA_ID.
     */
    private void open(Class<?> screen) {
        Bundle args = new Bundle();
        args.putString(Order.EXTRA_ID, orderId);
        childManager.open(screen.asSubclass(Activity.class), args);
    }

    private static <H, D> ItemWrapper<H, D> row(D data, Consumer<H> binder, Runnable click) {
        ItemWrapper<H, D> row = new ItemWrapper<>(data, binder);
        row.onClick = click;
        return row;
    }
}
