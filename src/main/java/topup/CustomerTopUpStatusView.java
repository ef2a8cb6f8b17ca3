/*
 * Declares the slots and argument keys of the top-up status screen.
 */
package topup;

import slot.ButtonSlot;
import slot.TextSlot;
import slots.ImageSlot;

/**
 * The result of a top-up: a status image, two lines of text and a done button.
 */
public interface CustomerTopUpStatusView {
    /** The arguments of the screen: the amount of the top-up and, when it failed, why. */
    String EXTRA_AMOUNT = "top_up_amount";
    /**
     * Null or absent marks a successful top-up.
     */
    String EXTRA_ERROR = "top_up_error";

    ImageSlot getStatusImage();

    ButtonSlot getDoneButton();

    TextSlot getSecondaryText();

    TextSlot getMainText();
}
