/*
 * Describes the wallet screen's slots: a title, the wallet list and the action list, plus the
 * holders for a wallet row and an action row.
 */
package wallet

import item.ItemWrapper
import item.StopItem
import itemviews.NewWalletItemView
import slot.ButtonSlot
import slot.TextSlot
import slots.ClickableSlot
import slots.ImageSlot
import slots.ListSlot

/**
 * The wallet screen: the user's wallets side by side, with a card for adding one, and the
 * actions below them.
 */
interface WalletView {
    val walletTitle: TextSlot
    /** An item's data is its kind: a WALLET row's holder is a WalletItem, NEW_WALLET is the add card. */
    val walletList: ListSlot<ItemWrapper<NewWalletItemView, ItemType>>
    val actionList: ListSlot<ItemWrapper<ActionItem, StopItem>>

    /**
     * The two kinds of wallet-list row; the presenter puts WALLET rows first and one NEW_WALLET
     * card last.
     */
    enum class ItemType { WALLET, NEW_WALLET }

    /**
     * Extends NewWalletItemView, so wallet rows and the add card share one holder type in the
     * list.
     */
    interface WalletItem : NewWalletItemView {
        val merchant: TextSlot
        val statusIcon: ImageSlot
        val balance: TextSlot
        val topUpButton: ButtonSlot
        val transferButton: ButtonSlot
        val shareButton: ButtonSlot
        fun status(): TextSlot
    }

    interface ActionItem {
        val icon: ImageSlot
        val mainText: TextSlot
        val secondaryText: TextSlot
        /** A click on the row opens what it names. */
        val row: ClickableSlot
    }
}
