/*
 * Reloads the trip history on every resume and rebuilds the whole list in show. Trips are taken in
 * the order the server gives, and a month header goes in whenever the formatted month changes.
 * Each trip becomes a card, bound through TripCardView, that opens the details screen with the
 * trip id. Row pairs an ItemType with a binder so the list can tell headers from cards.
 */
package triplist;

import android.os.Bundle;

import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import app.AppComponents;
import item.ItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Order;
import tripinfo.TripInfoPresenter;
import tripitems.TripsListItem;

/**
 * The trip history: finished trips in sections by month, the latest first; a card opens the
 * trip's details.
 */
public final class TripsPresenter extends Presenter<TripsView> {
    private final AppComponents components;

    public TripsPresenter(AppComponents components) {
        this.components = components;
    }

    /** Loaded on every return, so a trip deleted on its details screen is gone. */
    @Override
    public void resume() {
        // On error only the empty placeholder is shown, and rows from an earlier load stay.
        components.server.getTrips(Callback.of(this::show, message -> view.getEmptyPlaceholder().setVisible(true)));
    }

    private void show(List<Order> trips) {
        String[] statuses = components.context.getResources().getStringArray(R.array.order_statuses);
        // LLLL gives the standalone month name, so a header reads as month and year.
        DateFormat month = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
        DateFormat dateAndTime = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        List<TripsListItem> rows = new ArrayList<>();
        String section = null;
        for (Order trip : trips) {
            String header = month.format(new Date(trip.finishedAt));
            // A header goes in whenever the month differs from the previous trip's, so trips of
            // one month that are not next to each other get two headers.
            if (!header.equals(section)) {
                section = header;
                rows.add(new Row<TripsView.HeaderView>(TripsListItem.ItemType.HEADER, row -> row.getTitle().setValue(header)));
            }
            Row<TripsView.TripCardView> card = new Row<>(TripsListItem.ItemType.TRIP_CARD, row -> {
                row.status().setValue(statuses[trip.status.ordinal()]);
                row.getDateAndTime().setValue(dateAndTime.format(new Date(trip.finishedAt)));
                row.getPickupAddress().setValue(trip.pickup.title);
                // Hidden, with null text, when the trip has no destination.
                row.getDestinationAddress().setVisible(trip.destination != null);
                row.getDestinationAddress().setValue(trip.destination == null ? null : trip.destination.title);
                row.getCallButton().setClickListener(() -> view.makeCall(trip.driver.companyPhone));
                // The card map draws the same pickup, stops and destination route as the details
                // screen.
                row.hideMap().showRoute(TripInfoPresenter.route(trip));
            });
            // Opens the details for this trip's id; resume reloads the list when this screen shows
            // again.
            card.onClick = () -> {
                Bundle args = new Bundle();
                args.putString(Order.EXTRA_ID, trip.id);
                childManager.open(PassengerTripInfoActivity.class, args);
            };
            rows.add(card);
        }
        // Shown for an empty result, and the list is still set, to no rows.
        view.getEmptyPlaceholder().setVisible(trips.isEmpty());
        view.getTripsList().setItems(rows);
    }

    /** A row of the trips list: a section header or a trip card. */
    private static final class Row<H> extends ItemWrapper<H, TripsListItem.ItemType> implements TripsListItem {
        Row(ItemType type, Consumer<H> binder) {
            super(type, binder);
        }
    }
}
