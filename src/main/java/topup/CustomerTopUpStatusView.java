package topup;

import slot.ButtonSlot;
import slot.TextSlot;
import slots.ImageSlot;

/**
 * The result of a top-up: a status image, two lines of text and a done button.
 */
public interface CustomerTopUpStatusView {
    ImageSlot getStatusImage();

    ButtonSlot getDoneButton();

    TextSlot getSecondaryText();

    TextSlot getMainText();
}
