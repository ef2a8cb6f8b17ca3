/*
 * The profile screen: a list of entries, each row with an icon and a name.
 */
package profile;

import slot.TextSlot;
import slots.ImageSlot;
import slots.ListSlot;

/**
 * The profile screen: a list of entries, each with an icon and a name.
 */
public interface ProfileView {
    /**
     * Declared without a type argument, so callers add their own item type.
     */
    ListSlot getItemsList();

    /** One entry of the list. */
    interface ItemView {
        ImageSlot getIcon();

        TextSlot name();
    }
}
