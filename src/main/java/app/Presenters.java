package app;

import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;
import com.lanviren.taxi.passenger.view.PassengerGetInTouchActivity;
import com.lanviren.taxi.passenger.view.PassengerPromosActivity;

import contact.ContactsPresenter;
import promo.PassengerAddPromoPresenter;
import promos.PromosPresenter;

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
        components.register(com.lanviren.taxi.passenger.view.PassengerMainActivity.class,
                () -> new home.MainPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity.class,
                () -> new waypoints.WaypointsPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity.class,
                () -> new contract.SelectOnMapPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity.class,
                () -> new places.SavedPlacesPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerEditPlaceActivity.class,
                () -> new places.EditPlacePresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerEditStopsActivity.class,
                () -> new stops.StopsPresenter(components));

        // Ordering

        // Trip and history

        // Wallet

        // Cards

        // Promos and support
        components.register(PassengerPromosActivity.class, () -> new PromosPresenter(components));
        components.register(PassengerAddPromoActivity.class, () -> new PassengerAddPromoPresenter(components));
        components.register(PassengerGetInTouchActivity.class, () -> new ContactsPresenter(components));
    }
}
