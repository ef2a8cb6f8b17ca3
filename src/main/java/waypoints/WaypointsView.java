/*
 * Declares the slots the waypoints presenter drives: two address fields, the hint list and a row
 * for choosing on the map.
 */
package waypoints;

import hints.PlaceHint;
import item.ItemWrapper;
import slot.ButtonSlot;
import slot.TextSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slots.ListSlot;

/**
 * The edit-waypoints screen as its presenter sees it: two address fields and the address hints
 * under them, headed by a select-on-map row.
 */
public interface WaypointsView {
    /** The select-on-map row of the hints list. */
    ButtonSlot getHintsView();

    /**
     * The presenter treats this field as index 0, the pickup, and the second field as the
     * destination.
     */
    EditTextSlot getFirstAddressField();

    EditTextSlot getSecondAddressField();

    ListSlot<ItemWrapper<WaypointItem, PlaceHint>> getHintsItems();

    /** A hint row: an icon and the address in two lines. */
    interface WaypointItem {
        ImageSlot getImageSlot();

        TextSlot getFirstLine();

        TextSlot getSecondLine();
    }
}
