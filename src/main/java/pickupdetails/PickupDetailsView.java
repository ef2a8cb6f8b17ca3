/*
 * The pickup-details screen: entrance and comment fields and the button that submits them.
 */
package pickupdetails;

import slot.ButtonSlot;
import slots.EditTextSlot;

/**
 * The pickup-details screen: entrance and comment fields and the button that submits them.
 */
public interface PickupDetailsView {
    EditTextSlot getCommentField();

    ButtonSlot getSubmitButton();

    EditTextSlot getEntranceField();
}
