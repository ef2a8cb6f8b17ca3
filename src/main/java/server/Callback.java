package server;

/**
 * The answer to a call to the taxi server, delivered on the main thread.
 */
public interface Callback<T> {
    void onResult(T value);

    /** The server refused the call; the message says why, for the user. Left out where nothing shows it. */
    default void onError(String message) {
    }
}
