/*
 * Declares the two slots of the add-promo screen that its presenter reads and wires: the code
 * field and the activate button.
 */
package promo;

import slot.ButtonSlot;
import slots.EditTextSlot;

/**
 * The add-promo screen as its presenter sees it: the code field and the activate button.
 */
public interface PassengerAddPromoView {
    EditTextSlot getPromoCodeInput();

    ButtonSlot getActivateButton();
}
