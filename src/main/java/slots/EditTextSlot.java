/*
 * Adds input to TextSlot: a presenter can focus the field, hear each edit and each gain of focus,
 * and show or clear an error.
 */
package slots;

import java.util.function.Consumer;

import slot.TextSlot;

/**
 * A text the user types; the listener gets every change.
 */
public interface EditTextSlot extends TextSlot {
    void focus();

    void setValueListener(Consumer<String> listener);

    /** The listener runs each time the field gains focus. */
    void setFocusListener(Runnable listener);

    /** Shows what is wrong with the text, or clears it when null. */
    void setError(String error);
}
