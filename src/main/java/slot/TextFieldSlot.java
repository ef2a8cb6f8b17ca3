package slot;

import slots.EditTextSlot;

/**
 * A typed text field that can show an error under the text.
 */
public interface TextFieldSlot extends EditTextSlot {
    /** Shows the error, or clears it when null. */
    void setError(String error);
}
