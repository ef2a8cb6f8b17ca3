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
