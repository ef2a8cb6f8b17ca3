/*
 * Holds two independent slots. Each slot keeps at most one item attached, and it detaches the old
 * item and runs that item's hidden callback before the next item is attached.
 */
package com.lanviren.taxi.passenger.widget.bottombar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.bottombar.BottomBarItem
import host.BottomBarHost

/**
 * The bars at the bottom of a screen's coordinator layout (layout_holder): one slot for the
 * no-internet bar and one for the progress bar.
 */
class BottomBarManager(val parent: CoordinatorLayout, val host: BottomBarHost) {

    val noInternetSlot = Slot()
    val progressSlot = Slot()

    /** A button of a bar: its text and what a click does. */
    class Action(val text: String, val runnable: Runnable)

    /**
     * Shows one item at a time: showing an item hides the one shown before, and its onHidden runs.
     */
    class Slot {
        /** The item shown, or null. */
        var item: BottomBarItem? = null
            private set
        private var onHidden: Runnable? = null

        /** onShown runs once the item is shown, onHidden once it is hidden again. */
        fun show(item: BottomBarItem, onShown: Runnable? = null, onHidden: Runnable? = null) {
            // Hiding first means the old item's onHidden runs before the new item is attached and
            // before its onShown runs.
            hide()
            item.attach()
            this.item = item
            this.onHidden = onHidden
            onShown?.run()
        }

        fun hide() {
            // On an empty slot, hide does nothing, so onHidden runs at most once for each shown
            // item.
            val shown = item ?: return
            val hidden = onHidden
            // The state is cleared before detaching and before the callback, so a show or hide
            // called from onHidden finds the slot empty.
            item = null
            onHidden = null
            shown.detach()
            hidden?.run()
        }
    }
}
