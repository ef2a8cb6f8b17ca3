/*
 * Shows a tariff's options as rows keyed by StopItem, each with a name, an icon and a selected
 * marker. Above the rows are two buttons: one clears the selection and one confirms it.
 */
package options;

import item.ItemWrapper;
import item.StopItem;
import slot.ButtonSlot;
import slot.TextSlot;
import slot.ViewSlot;
import slots.ClickableSlot;
import slots.ImageSlot;
import slots.ListSlot;

/**
 * The taxi-options screen: the list of options and the deselect-all and done buttons.
 */
public interface TaxiOptionsContract {
    ButtonSlot getDeselectAllButton();

    ButtonSlot getDoneButton();

    /**
     * The presenter replaces the whole list after every change.
     */
    ListSlot<ItemWrapper<OptionHolder, StopItem>> getOptionsList();

    /** A row of the options list; its visibility controller shows whether the option is selected. */
    interface OptionHolder extends ClickableSlot {
        ViewSlot getVisibilityController();

        TextSlot getNameBinding();

        ImageSlot getIcon();
    }
}
