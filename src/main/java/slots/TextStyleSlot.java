/*
 * A text slot whose style a presenter switches between the regular look and the bold look of a
 * chosen row.
 */
package slots;

import slot.TextSlot;

/**
 * A text shown in one of the text styles.
 */
public interface TextStyleSlot extends TextSlot {
    void setStyle(TextStyle style);

    enum TextStyle {
        /** The regular paragraph style. */
        REGULAR,
        /** The bold style that marks a chosen row. */
        SELECTED
    }
}
