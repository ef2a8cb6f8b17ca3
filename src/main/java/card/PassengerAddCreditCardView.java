/*
 * The add-card form's widgets, exposed as slots. The presenter only binds listeners and values to
 * them; startCardScan is the one action the view runs itself. The presenter reads the expiry input
 * as MM/YY and treats DNI as optional. The message view shows either the first form problem or a
 * server error.
 */
package card;

import slot.ButtonSlot;
import slot.MessageSlot;
import slot.SwitchSlot;
import slot.TextSlot;
import slots.EditTextSlot;
import slots.ImageSlot;

/**
 * The add-card form as its presenter sees it: card, cardholder and billing fields, a card scan
 * and the add button.
 */
public interface PassengerAddCreditCardView {
    TextSlot getTitleView();

    EditTextSlot getCardNumberInput();

    EditTextSlot getExpiryDateInput();

    EditTextSlot getCvvInput();

    EditTextSlot getCardholderNameInput();

    EditTextSlot getEmailInput();

    EditTextSlot getDniInput();

    TextSlot getBillingAddressInput();

    /** Shows the chosen country; a click chooses another. */
    ButtonSlot getCountryButton();

    ImageSlot getCountryImage();

    EditTextSlot getCityInput();

    EditTextSlot getStreetAddressInput();

    EditTextSlot getPostalCodeInput();

    /**
     * Shows the first form problem or the server's error message.
     */
    MessageSlot getMessageView();

    SwitchSlot getMakeDefaultSwitch();

    ButtonSlot getScanButton();

    ButtonSlot getAddButton();

    /** Scans a card with the camera; the scanned values fill the card fields, then the callback runs. */
    void startCardScan(Runnable callback);
}
