/*
 * Marks rows of the trip list, each either a trip card or a header.
 */
package tripitems;

import item.RowItem;

/**
 * A row of the trips list; its view type is the ordinal of its {@link ItemType}.
 */
public interface TripsListItem extends RowItem {
    enum ItemType {
        TRIP_CARD,
        HEADER
    }
}
