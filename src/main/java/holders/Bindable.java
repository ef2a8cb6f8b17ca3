/*
 * A list row holder implements this so the list can fill its button and mark the chosen row.
 */
package holders;

import slot.ButtonSlot;

/**
 * A row of a list of choices: its label and clicks, and whether it is the chosen one.
 */
public interface Bindable {
    ButtonSlot getButton();

    void setSelected(boolean selected);
}
