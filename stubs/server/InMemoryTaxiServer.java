package server;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the taxi server, which commands the drivers' side and is not part of this app: it
 * keeps in memory what the app gives it and answers from that, on the main thread, as the real
 * server's answers arrive.
 */
public class InMemoryTaxiServer implements TaxiServer {
    private final Handler main = new Handler(Looper.getMainLooper());

    private <T> void answer(Callback<T> callback, T value) {
        main.post(() -> callback.onResult(value));
    }

    private void refuse(Callback<?> callback, String message) {
        main.post(() -> callback.onError(message));
    }

    // Sign-in and account

    // Places and addresses

    // Orders and ordering

    // Trips

    // Wallet

    // Cards

    // Promos and support
}
