/*
 * A two-way value: a presenter sets it with setValue and hears the changes through the listener.
 */
package slots;

import java.util.function.Consumer;

import slot.ViewSlot;

/**
 * A value shown on a screen that the user may change; the listener gets the changes.
 */
public interface ValueSlot<T> extends ViewSlot {
    void setValue(T value);

    void setValueListener(Consumer<T> listener);
}
