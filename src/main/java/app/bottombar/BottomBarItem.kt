/*
 * Adds a bar's content view to a parent layout and removes it again. By default the content goes
 * straight into the parent, full width at the bottom. After setPlacement, it is wrapped in the
 * given holder, and the holder goes into the parent with the placement params. attach and detach
 * must alternate, because a view that is already in a parent cannot be added again.
 */
package app.bottombar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * A bar shown in a bottom-bar slot: its content view is added to the parent (the coordinator
 * layout) while shown, across the bottom unless placed otherwise. A raised bar is drawn with an
 * elevation, above the screen's content.
 */
class BottomBarItem(private val parent: ViewGroup, private val content: View, private val raised: Boolean) {

    /**
     * Full width, wrapped height and bottom gravity until setPlacement replaces them.
     */
    private var params = CoordinatorLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply { gravity = Gravity.BOTTOM }
    private var holder: FrameLayout? = null

    /**
     * Places the bar with a copy of these layout params; with a holder, the holder is added to the
     * parent with them and the bar sits at the holder's bottom.
     */
    fun setPlacement(params: CoordinatorLayout.LayoutParams, holder: FrameLayout?) {
        // The params are copied, so later changes to the caller's params do not move the bar.
        this.params = CoordinatorLayout.LayoutParams(params)
        this.holder = holder
    }

    /** Adds the bar to the parent. */
    fun attach() {
        if (raised) {
            // Converts 8 dp to pixels: at a density of 2.0 the elevation is 16 px. It is set on
            // every attach and never cleared on detach.
            ViewCompat.setElevation(content, 8 * content.resources.displayMetrics.density)
        }
        val holder = holder
        if (holder == null) {
            parent.addView(content, params)
        } else {
            // Inside a holder, the bar keeps full width and sits at the holder's bottom.
            holder.addView(content, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ))
            parent.addView(holder, params)
        }
    }

    /** Removes the bar from the parent. */
    fun detach() {
        val holder = holder
        if (holder == null) {
            parent.removeView(content)
        } else {
            // Taking the content out of the holder first lets it be added again later, either
            // directly or to another holder.
            holder.removeView(content)
            parent.removeView(holder)
        }
    }
}
