/*
 * A text slot whose look is switched between a place row and an add-place row.
 */
package model;

import slot.TextSlot;

/**
 * The text of a list item whose look follows its type.
 */
public interface ItemSlot extends TextSlot {
    void setItemType(ItemType type);

    enum ItemType {
        PLACE, ADD_PLACE
    }
}
