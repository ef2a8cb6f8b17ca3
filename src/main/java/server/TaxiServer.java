package server;

/**
 * The taxi server as the app reaches it: the calls the screens' presenters make. Every answer
 * comes back later, on the main thread, through the callback.
 */
public interface TaxiServer {
    // Sign-in and account

    // Places and addresses

    // Orders and ordering

    // Trips

    // Wallet

    // Cards

    // Promos and support
}
