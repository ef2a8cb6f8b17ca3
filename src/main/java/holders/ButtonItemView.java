/*
 * Exposes only the row's label, as a text slot.
 */
package holders;

import slot.TextSlot;

/**
 * The holder of a button_item row.
 */
public interface ButtonItemView {
    TextSlot getLabel();
}
