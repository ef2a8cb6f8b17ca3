/*
 * A clickable part of a screen whose selected look a presenter can switch.
 */
package model;

import slot.ViewSlot;

/**
 * A clickable part of a screen that can be shown as selected.
 */
public interface ActionSlot extends ViewSlot {
    void setClickListener(Runnable listener);

    void setSelected(boolean selected);
}
