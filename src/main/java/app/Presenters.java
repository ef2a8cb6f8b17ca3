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

        // Promos and support
    }
}
