/*
 * Declares what the transactions presenter binds: a title, filter chips, a list that mixes header
 * rows and transaction rows, and a placeholder for an empty list.
 */
package transactions

import item.ItemWrapper
import item.StopItem
import item.TripleItemWrapper
import slot.AmountSlot
import slot.ItemListSlot
import slot.TextSlot
import slots.ClickableSlot
import slots.ImageSlot
import slots.ListSlot

/**
 * The transactions screen: filter chips above a list of transactions grouped under headers, and a
 * placeholder text for an empty list.
 */
interface TransactionsContract {
    val title: TextSlot
    /**
     * Each row carries an ItemType that names the holder binding it: Header rows use
     * HeaderItemHolder and Transaction rows use TransactionItemHolder.
     */
    val transactions: ItemListSlot<TripleItemWrapper<HeaderItemHolder, TransactionItemHolder, ItemType>>
    val placeholder: TextSlot
    val filterList: ListSlot<ItemWrapper<FilterItemHolder, StopItem>>

    interface FilterItemHolder {
        // True for the chip whose kind is shown; after each redraw exactly one chip is checked.
        fun setChecked(selected: Boolean)
        val icon: ImageSlot
        val text: TextSlot
        /** A click on the chip shows only its kind. */
        val row: ClickableSlot
    }

    interface HeaderItemHolder {
        val text: TextSlot
    }

    interface TransactionItemHolder {
        val icon: ImageSlot
        val date: TextSlot
        /**
         * Shows the signed amount; its Positive or Negative type is set separately from its text.
         */
        val amount: AmountSlot
    }

    enum class ItemType { Header, Transaction }
}
