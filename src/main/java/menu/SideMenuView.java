/*
 * Lets a presenter hear which side-menu entry was chosen without touching the views that show the
 * entries.
 */
package menu;

import java.util.function.Consumer;

/**
 * The side menu of the map screens, as its presenter sees it.
 */
public interface SideMenuView {
    /** The menu's entries. */
    enum Entry {
        PROFILE,
        TRIPS,
        WALLET,
        PROMOS,
        FAVOURITE_PLACES,
        GET_IN_TOUCH
    }

    /** The listener gets the entry the user chose; null removes it. */
    void setEntryListener(Consumer<Entry> listener);
}
