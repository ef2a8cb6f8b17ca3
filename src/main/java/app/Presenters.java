package app;

import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerEmergencyActivity;
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity;
import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import cancelorder.CancelOrderPresenter;
import contracts.TripPresenter;
import emergency.EmergencyPresenter;
import ratetrip.RateTripPresenter;
import tripinfo.TripInfoPresenter;
import triplist.TripsPresenter;
import triptotal.TripTotalPresenter;

/**
 * The presenter of each screen.
 */
final class Presenters {
    private Presenters() {
    }

    static void registerAll(AppComponents components) {
        // Sign-in

        // Account

        // Main screen and places

        // Ordering

        // Trip and history
        components.register(PassengerTripActivity.class, () -> new TripPresenter(components));
        components.register(PassengerCancelOrderActivity.class, () -> new CancelOrderPresenter(components));
        components.register(PassengerEmergencyActivity.class, () -> new EmergencyPresenter(components));
        components.register(PassengerTripTotalActivity.class, () -> new TripTotalPresenter(components));
        components.register(PassengerRateTripActivity.class, () -> new RateTripPresenter(components));
        components.register(PassengerTripsActivity.class, () -> new TripsPresenter(components));
        components.register(PassengerTripInfoActivity.class, () -> new TripInfoPresenter(components));

        // Wallet

        // Cards

        // Promos and support
    }
}
