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

        // Trip and history

        // Wallet

        // Cards
        components.register(com.lanviren.taxi.passenger.view.PassengerCreditCardsActivity.class, () -> new cards.CreditCardsPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerAddCreditCardActivity.class, () -> new card.PassengerAddCreditCardPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerCard3DSecureActivity.class,
                () -> new com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecurePresenter(components));

        // Promos and support
    }
}
