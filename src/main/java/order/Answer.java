package order;

import java.util.function.Consumer;

import server.Callback;

/**
 * A server callback made of consumers of the result and of the refusal's message.
 */
public final class Answer<T> implements Callback<T> {
    private final Consumer<T> result;
    private final Consumer<String> refusal;

    public Answer(Consumer<T> result, Consumer<String> refusal) {
        this.result = result;
        this.refusal = refusal;
    }

    @Override
    public void onResult(T value) {
        result.accept(value);
    }

    @Override
    public void onError(String message) {
        refusal.accept(message);
    }
}
