/*
 * The edit-place screen: name and entrance fields, a button for the address, and save.
 */
package places;

import slot.ButtonSlot;
import slots.EditTextSlot;

/**
 * The edit-place screen as its presenter sees it.
 */
public interface EditPlaceView {
    EditTextSlot getNameField();

    EditTextSlot getEntranceField();

    /** Shows the place's address; a click chooses another. */
    ButtonSlot getAddressField();

    /**
     * Its text also shows validation and server errors.
     */
    ButtonSlot getSaveButton();
}
