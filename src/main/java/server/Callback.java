/*
 * Carries a server call's answer: onResult with the value, or onError with the server's message.
 * The static of builds a Callback from two lambdas.
 */
package server;

import java.util.function.Consumer;

/**
 * The answer to a call to the taxi server, delivered on the main thread.
 */
public interface Callback<T> {
    void onResult(T value);

    /** The server refused the call; the message says why, for the user. Left out where nothing shows it. */
    default void onError(String message) {
    }

    /** A callback made of a result consumer and an error consumer. */
    static <T> Callback<T> of(Consumer<T> onResult, Consumer<String> onError) {
        // Each method forwards to its consumer; unlike the default, onError here always calls the
        // error consumer.
        return new Callback<T>() {
            @Override
            public void onResult(T value) {
                onResult.accept(value);
            }

            @Override
            public void onError(String message) {
                onError.accept(message);
            }
        };
    }
}
