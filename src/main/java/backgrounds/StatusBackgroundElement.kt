/*
 * Turns a style number into a trip status type and passes it to the listener, if there is one.
 */
package backgrounds

import android.view.View
import contracts.PassengerTripView
import elements.StyledElement
import widget.ViewRef

/**
 * The background of the trip status; its style number is a [PassengerTripView.StatusType] ordinal,
 * and each new style goes to [onTypeChanged].
 */
class StatusBackgroundElement(root: View, id: Int) : ViewRef<View>(root, id), StyledElement {
    var onTypeChanged: ((PassengerTripView.StatusType) -> Unit)? = null

    override fun setStyle(style: Int) {
        // The number must be a valid ordinal; a number past the last entry throws. With no
        // listener, the style is ignored.
        onTypeChanged?.invoke(PassengerTripView.StatusType.entries[style])
    }
}
