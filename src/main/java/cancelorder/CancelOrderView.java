/*
 * The cancel-order screen as its presenter drives it. Rows are ItemWrappers that pair a ReasonItem
 * binder with a StopItem, and sendEmail starts a mail from the given address, subject and body.
 */
package cancelorder;

import item.ItemWrapper;
import item.StopItem;
import slot.TextSlot;
import slots.ListSlot;

/**
 * The cancel-order screen: a title and the list of reasons for cancelling.
 */
public interface CancelOrderView {
    ListSlot<ItemWrapper<ReasonItem, StopItem>> getReasonsList();

    TextSlot getTitleView();

    void sendEmail(String email, String subject, String body);

    /** A row of the reasons list. */
    interface ReasonItem {
        TextSlot getReasonText();
    }
}
