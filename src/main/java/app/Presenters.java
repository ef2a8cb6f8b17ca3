package app;

/**
 * The presenter of each screen.
 */
final class Presenters {
    private Presenters() {
    }

    static void registerAll(AppComponents components) {
    }
}
