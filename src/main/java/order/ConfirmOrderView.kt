/*
 * The confirm-order screen as its presenter drives it. The map is reached through two consumers:
 * one for camera moves and one for the ready map. The remaining slots hold the address lines, the
 * time value and unit, the warning, the pickup pin, the order buttons and the progress overlay
 * with its status.
 */
package order

import java.util.function.Consumer
import map.MapController
import map.MapEvent
import model.InfoCardSlot
import pins.MapPin
import slot.ButtonSlot
import slot.TextSlot
import slot.ViewSlot
import slots.ToolbarSlot

/**
 * The confirm-order screen: the pickup on the map, its address and time estimate, the order's
 * buttons and the progress shown while the order is created.
 */
interface ConfirmOrderView {
    fun getBackButton(): ToolbarSlot

    /**
     * Its click opens the stop editor.
     */
    fun getInfoCard(): InfoCardSlot

    /** The consumer gets every camera move of the map. */
    fun setMapConsumer(consumer: Consumer<MapEvent>)

    /** The consumer gets the map once it is ready. */
    fun subscribeMapEvents(consumer: Consumer<MapController>)

    val firstAddressLine: TextSlot
    val secondAddressLine: TextSlot
    val timeValue: TextSlot
    val timeDimension: TextSlot
    val warningText: TextSlot
    val progressStatus: TextSlot
    /**
     * Disabled while the camera moves and enabled again when it stops.
     */
    val pickupPin: MapPin
    val pickupDetailsButton: ButtonSlot
    val cancelButton: ButtonSlot
    val detailsButton: ButtonSlot
    /**
     * Shown while the order is being created.
     */
    val progressContainer: ViewSlot
}
