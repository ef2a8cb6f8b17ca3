package server;

import java.util.function.Consumer;

/**
 * The answer to a call to the taxi server, delivered on the main thread.
 */
public interface Callback<T> {
    void onResult(T value);

    /** The server refused the call; the message says why, for the user. */
    void onError(String message);

    /** A callback made of its two parts. */
    static <T> Callback<T> of(Consumer<T> result, Consumer<String> error) {
        return new Callback<T>() {
            @Override
            public void onResult(T value) {
                result.accept(value);
            }

            @Override
            public void onError(String message) {
                error.accept(message);
            }
        };
    }
}
