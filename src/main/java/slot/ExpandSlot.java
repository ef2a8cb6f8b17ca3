package slot;

import slots.ValueSlot;

/**
 * An expandable part; its value is the expanded state.
 */
public interface ExpandSlot<T> extends ValueSlot<T> {
}
