/*
 * Declares the trip screen's slots for its presenter: section containers whose visibility it
 * switches, buttons it wires, text and image slots it fills, and lists it fills with ItemWrapper
 * rows shaped as OperationItem and TipItem. The status messages and tip chips are typed
 * ListSlot<*>, so the presenter fills them through a raw ListSlot. The status background takes a
 * style number tied to StatusType, and the side menu reports which entry was chosen.
 */
package contracts

import elements.StyledElement
import item.ItemWrapper
import item.StopItem
import java.util.function.Consumer
import map.MapController
import menu.SideMenuView
import slot.ButtonSlot
import slot.TextSlot
import slot.ViewSlot
import slots.ImageSlot
import slots.ListSlot

/**
 * The trip screen as its presenter sees it: the map, the trip status, the order progress and the
 * sections of the trip sheet (driver, tips, card, destination, operations).
 */
interface PassengerTripView {
    /**
     * The consumer receives the map controller; the presenter uses it to move the camera to the
     * pickup point.
     */
    fun observeMapEvents(consumer: Consumer<MapController>)
    fun getAddCardSection(): ViewSlot
    fun getDestinationSection(): ViewSlot
    fun getDriverSection(): ViewSlot
    fun getOrderProgressContainer(): ViewSlot
    fun getTipsSection(): ViewSlot
    fun getTripInfoSheet(): ViewSlot
    fun getStatusSection(): ViewSlot
    fun getAddCardButton(): ButtonSlot
    fun getDriverCallButton(): ButtonSlot
    fun getDriverMessageButton(): ButtonSlot
    fun getChangeTipsButton(): ButtonSlot
    fun getOrderProgressCancelButton(): ButtonSlot
    fun getSosButton(): ButtonSlot
    fun getDestinationSubtitle(): TextSlot
    fun getDestinationTitle(): TextSlot
    fun getDriverCarColor(): TextSlot
    fun getDriverCarModel(): TextSlot
    fun getDriverCarNumber(): TextSlot
    fun getDriverCompanyName(): TextSlot
    fun getDriverName(): TextSlot
    fun getDriverRating(): TextSlot
    fun getOrderProgressStatus(): TextSlot
    fun getTipsSubtitle(): TextSlot
    fun getTipsTitle(): TextSlot
    fun getTripStatusSubtitle(): TextSlot
    fun getTripStatusTitle(): TextSlot
    fun getDriverAvatar(): ImageSlot
    fun getTipsChips(): ListSlot<*>
    /**
     * Each row carries the StopItem holding its title as data.
     */
    fun getTripOperations(): ListSlot<ItemWrapper<OperationItem, StopItem>>
    /** Its style number is the ordinal of a [StatusType]. */
    fun getTripStatusBackground(): StyledElement
    fun getTripStatusMessages(): ListSlot<*>
    fun getSideMenu(): SideMenuView

    /** A row of the trip's operations. */
    interface OperationItem {
        val titleView: TextSlot
        val hintView: TextSlot
    }

    /** A tip chip. */
    interface TipItem {
        val label: TextSlot
        val tipButton: ViewSlot
    }

    /** The look of the trip status: its title and subtitle colour. */
    enum class StatusType { DEFAULT, ACCENT, MUTED }
}
