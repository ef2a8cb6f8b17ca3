/*
 * Declares what a default-tip presenter binds: a cancel button and a list of tip buttons, each
 * keyed by a StopItem and bound through a TipItem's label and action slots.
 */
package tip;

import item.ItemWrapper;
import item.StopItem;
import model.ActionSlot;
import slot.ButtonSlot;
import slot.TextSlot;
import slots.ListSlot;

/**
 * The default-tip screen as its presenter sees it: the tips to choose from and a cancel button.
 */
public interface DefaultTipView {
    ButtonSlot getCancelButtonModel();

    ListSlot<ItemWrapper<TipItem, StopItem>> getTipsDelegate();

    /** A tip button: its label, its clicks and whether it is the chosen one. */
    interface TipItem {
        TextSlot getTextModel();

        ActionSlot getActionModel();
    }
}
