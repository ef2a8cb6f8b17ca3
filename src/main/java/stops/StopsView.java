/*
 * Each row of the list is a wrapped item whose binder fills a two-line row; the presenter attaches
 * its listeners to the two buttons.
 */
package stops;

import item.ItemWrapper;
import item.StopItem;
import slot.ButtonSlot;
import slot.TextSlot;
import slots.ListSlot;

/**
 * The edit-stops screen as its presenter sees it: the route's stops, and buttons to add a stop
 * and to finish.
 */
public interface StopsView {
    ListSlot<ItemWrapper<StopItemData, StopItem>> getStopsList();

    ButtonSlot getDoneButton();

    ButtonSlot getAddStopButton();

    /** A row of the list: the stop's address in two lines. */
    interface StopItemData {
        TextSlot getFirstLine();

        TextSlot getSecondLine();
    }
}
