/*
 * Holds an expand value and its listener in public fields, for code that needs an ExpandSlot
 * without a view.
 */
package stub;

import java.util.function.Consumer;

import slot.ExpandSlot;

/**
 * An expanded state kept in memory, for a row that cannot expand.
 */
public class ExpandStateImpl<T> extends ViewSlotImpl implements ExpandSlot<T> {
    public T value;
    public Consumer<T> listener;

    @Override
    public void setValue(T value) {
        // Only stores the value; the listener is not called.
        this.value = value;
    }

    @Override
    public void setValueListener(Consumer<T> listener) {
        this.listener = listener;
    }
}
