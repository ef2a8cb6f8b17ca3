/*
 * Declares what the trip history presenter binds: a list of header and card rows, a placeholder
 * for no trips, and a way to place a call.
 */
package triplist;

import map.MapContract;
import slot.ButtonSlot;
import slot.TextSlot;
import slot.ViewSlot;
import slots.ListSlot;
import tripitems.TripsListItem;

/**
 * The trip history screen as its presenter sees it: trip cards under section headers.
 */
public interface TripsView {
    /**
     * Shown when there are no trips or the load failed.
     */
    ViewSlot getEmptyPlaceholder();

    ListSlot<TripsListItem> getTripsList();

    /**
     * Given the company phone of the card's driver when its call button is clicked.
     */
    void makeCall(String phoneNumber);

    /** A section header row. */
    interface HeaderView {
        TextSlot getTitle();
    }

    /** A trip card row. */
    interface TripCardView {
        TextSlot getDateAndTime();

        TextSlot getDestinationAddress();

        TextSlot getPickupAddress();

        TextSlot status();

        ButtonSlot getCallButton();

        /** Covers the card's map until it has loaded again, and gives the map. */
        MapContract hideMap();
    }
}
