/*
 * Describes the main map screen as a set of slots that its presenter reads and fills. It also
 * gives the presenter two outward calls: one opens a link and one hands over the map controller
 * through a subscription.
 */
package home

import item.ItemWrapper
import java.util.function.Consumer
import map.MapController
import menu.SideMenuView
import model.ActionSlot
import model.InfoCardSlot
import model.ItemSlot
import slot.ButtonSlot
import slots.ListSlot

/**
 * The main map screen as its presenter sees it: the order buttons, the saved places row, the info
 * card over the map, the map itself once ready, and the side menu.
 */
interface MainScreen {
    fun getDemoModel(): ActionSlot
    fun getChooseTimeModel(): ButtonSlot
    /**
     * Each row carries a Place as its data, and Place is not an enum, so ItemWrapper gives every
     * row view type 0.
     */
    fun getPlacesModel(): ListSlot<ItemWrapper<ItemAction, Place>>
    fun getWalletModel(): ButtonSlot
    fun getDropoffModel(): ButtonSlot
    fun getInfoCardModel(): InfoCardSlot
    fun getDeliveryModel(): ButtonSlot
    fun openUrl(url: String)
    /** The consumer gets the map once it is ready. */
    fun subscribeMapEvents(consumer: Consumer<MapController>)
    fun getSideMenu(): SideMenuView

    /** A row of the places list. */
    interface ItemAction {
        val itemModel: ItemSlot
    }

    /** A place of the places list, by its key. */
    class Place(@JvmField val id: String)
}
