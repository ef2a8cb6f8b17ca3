package app;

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
        components.register(com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity.class,
                () -> new order.ConfirmOrderPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity.class,
                () -> new pickupdetails.PickupDetailsPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity.class,
                () -> new pickuptime.PickupTimePresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerTaxiOptionsActivity.class,
                () -> new options.TaxiOptionsPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerFaresActivity.class,
                () -> new fares.FaresPresenter(components));

        // Trip and history

        // Wallet

        // Cards

        // Promos and support
    }
}
