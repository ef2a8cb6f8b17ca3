/*
 * Declares what the card top-up presenter binds: title, card chooser, offered amounts, a custom
 * amount field, the limits hint, the sum to pay and confirm.
 */
package topup;

import holders.Bindable;
import item.ItemWrapper;
import slot.ButtonSlot;
import slot.TextSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slots.ListSlot;

/**
 * Tops up a wallet by card: the chosen card, the amount chosen or typed, its limits and the sum to
 * be charged.
 */
public interface CustomerTopUpByCardView {
    /** The argument that names the wallet to top up. */
    String EXTRA_WALLET_ID = "wallet_id";

    TextSlot getTitleView();

    ImageSlot getChooseCardIcon();

    /** Shows the chosen card's masked number; a click chooses another card. */
    ButtonSlot getChooseCardButton();

    /** The amounts to choose from, in the smallest unit of the currency. */
    ListSlot<ItemWrapper<Bindable, Long>> getValueList();

    /**
     * Free text in whole currency units; the presenter trims it, and when it is empty an offered
     * amount is used instead.
     */
    EditTextSlot getCustomAmount();

    TextSlot getHint();

    /** The sum to be charged. */
    TextSlot getMoney();

    /**
     * Enabled only when a card is set and the amount is within the limits.
     */
    ButtonSlot getConfirmButton();
}
