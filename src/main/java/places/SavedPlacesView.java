/*
 * The favourite-places screen: a list of rows keyed by SavedPlace, and a placeholder for an empty
 * list. Each row shows a place in two text lines.
 */
package places;

import item.ItemWrapper;
import slot.TextSlot;
import slot.ViewSlot;
import slots.ListSlot;

/**
 * The favourite-places screen as its presenter sees it: the saved places, or a placeholder when
 * there are none.
 */
public interface SavedPlacesView {
    ViewSlot getEmptyPlaceholder();

    /**
     * Rows carry a SavedPlace key and a binder that fills a SavedPlaceItem.
     */
    ListSlot<ItemWrapper<SavedPlaceItem, SavedPlace>> getRecycler();

    /** A row of the list: the place's address in two lines. */
    interface SavedPlaceItem {
        TextSlot getFirstAddressLine();

        TextSlot getSecondAddressLine();
    }

    /** A saved place of the list, by its key. */
    final class SavedPlace {
        /**
         * The id of the server's saved place; the edit screen is opened with it.
         */
        public final String id;

        public SavedPlace(String id) {
            this.id = id;
        }
    }
}
