/*
 * Loads one trip by the id in the screen arguments and fills the details screen in show. The
 * static places and route helpers give the ordered stops and their coordinates, and the trip list
 * also uses them for its card maps. The service type comes from a second request for the tariffs,
 * so those two fields fill in after the rest. Deleting closes the screen with RESULT_OK, and the
 * error of any request shows in the title.
 */
package tripinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.AppComponents;
import item.ItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Order;
import server.Place;
import server.Tariff;
import text.Money;

/**
 * The details of a finished trip: status, payment, cost and its breakdown, route, driver and
 * company; the trip can be deleted from the history.
 */
public final class TripInfoPresenter extends Presenter<TripInfoContract> {
    private final AppComponents components;
    private final Context context;

    public TripInfoPresenter(AppComponents components) {
        this.components = components;
        this.context = components.context;
    }

    /** The trip's places in order: pickup, stops, destination. */
    public static List<Place> places(Order trip) {
        List<Place> places = new ArrayList<>();
        places.add(trip.pickup);
        places.addAll(trip.stops);
        if (trip.destination != null) {
            places.add(trip.destination);
        }
        return places;
    }

    /**
     * One point per place, in the same order as places.
     */
    public static List<LatLng> route(Order trip) {
        List<LatLng> points = new ArrayList<>();
        for (Place place : places(trip)) {
            points.add(new LatLng(place.latitude, place.longitude));
        }
        return points;
    }

    @Override
    protected void onAttach(TripInfoContract view) {
        String orderId = childManager.getArgs().getString(Order.EXTRA_ID);
        view.getDeleteButton().setClickListener(() -> components.server.deleteTrip(orderId,
                Callback.of(trip -> childManager.close(Activity.RESULT_OK, null), view.getTitleView()::setValue)));
        components.server.getOrder(orderId, Callback.of(this::show, view.getTitleView()::setValue));
    }

    @SuppressWarnings("unchecked")
    private void show(Order trip) {
        List<Place> places = places(trip);
        // The title names the last place: the destination, else the last stop, else the pickup.
        view.getTitleView().setValue(context.getString(R.string.trip_info_title, places.get(places.size() - 1).title));
        // Status names are looked up by enum ordinal, so the order_statuses array must follow the
        // enum's order.
        view.getOrderStatusView().setValue(context.getResources().getStringArray(R.array.order_statuses)[trip.status.ordinal()]);
        // Shows cash when the trip was not paid by card; otherwise paid or unpaid, according to
        // the paid flag.
        view.getPaymentStatusView().setValue(context.getString(!trip.paidByCard ? R.string.payment_cash
                : trip.paid ? R.string.payment_card_paid : R.string.payment_card_unpaid));
        // The headline cost includes the tip: a price of 2500 and a tip of 300 show 2800.
        view.getCostView().setValue(Money.format(context, trip.price + trip.tip));
        // Answered later, so both service type fields stay unchanged until then.
        components.server.getTariffs(Callback.of(tariffs -> {
            String tariff = Tariff.find(tariffs, trip.tariffId).name;
            view.getServiceTypeInCostContent().setValue(tariff);
            view.getServiceTypeView().setValue(tariff);
        }, view.getTitleView()::setValue));
        // Copied so that adding the tip entry leaves trip.costs unchanged.
        List<Order.CostItem> costs = new ArrayList<>(trip.costs);
        // The tip becomes its own last entry, but only when it is positive.
        if (trip.tip > 0) {
            costs.add(new Order.CostItem(context.getString(R.string.trip_info_tip), trip.tip));
        }
        List<ItemWrapper<TripInfoContract.CostInfoHolder, Order.CostItem>> costRows = new ArrayList<>();
        for (Order.CostItem cost : costs) {
            costRows.add(new ItemWrapper<>(cost, row -> {
                row.getCostInfoTitle().setValue(cost.title);
                row.value().setValue(Money.format(context, cost.amount));
            }));
        }
        view.getCostInfoList().setItems(costRows);
        // Hidden when there are no cost entries and no tip.
        view.getCostListContainer().setVisible(!costs.isEmpty());
        // finishedAt is read as milliseconds since the epoch and shown as a long date with a short
        // time.
        view.getTimeAndDateView().setValue(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT)
                .format(new Date(trip.finishedAt)));
        view.getDurationView().setValue(context.getString(R.string.trip_info_duration, trip.durationMinutes));
        view.getDistanceView().setValue(context.getString(R.string.trip_info_distance, trip.distanceKm));
        String[] titles = context.getResources().getStringArray(R.array.trip_info_waypoints);
        List<ItemWrapper<TripInfoContract.WaypointHolder, Place>> waypoints = new ArrayList<>();
        for (Place place : places) {
            // Titles are chosen by object identity: index 0 for the pickup, 2 for the destination
            // and 1 for every stop, so the array needs at least three entries.
            String title = titles[place == trip.pickup ? 0 : place == trip.destination ? 2 : 1];
            waypoints.add(new ItemWrapper<>(place, row -> {
                row.getTitle().setValue(title);
                row.getFirstLine().setValue(place.title);
                row.getSecondLine().setValue(place.subtitle);
            }));
        }
        view.getWaypointsList().setItems(waypoints);
        view.getMapView().showRoute(route(trip));
        Order.Driver driver = trip.driver;
        // Without a driver the container is hidden and the driver views are not set.
        view.getTransferInfoContainer().setVisible(driver != null);
        if (driver != null) {
            view.getDriverNameView().setValue(driver.name);
            view.getDriverCarModelView().setValue(driver.carColor + " " + driver.carModel);
            view.getDriverCarNumberView().setValue(driver.carNumber);
            view.getCompanyNameView().setValue(driver.company);
            // Opens the dialer with the company number filled in, rather than placing the call.
            view.getCompanyPhoneButton().setClickListener(() -> childManager.startIntent(
                    new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driver.companyPhone))));
        }
    }
}
