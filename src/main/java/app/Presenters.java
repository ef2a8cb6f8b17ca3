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
        components.register(com.lanviren.taxi.passenger.view.PassengerProfileActivity.class,
                () -> new profile.ProfilePresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerProfileDeletionActivity.class,
                () -> new deletion.ProfileDeletionPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerProfileDeletionConfirmationActivity.class,
                () -> new confirmation.DeletionConfirmationPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerDocumentsActivity.class,
                () -> new documents.PassengerDocumentsPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerViewImageActivity.class,
                () -> new viewimage.ViewImagePresenter(components));

        // Main screen and places

        // Ordering

        // Trip and history

        // Wallet

        // Cards

        // Promos and support
    }
}
