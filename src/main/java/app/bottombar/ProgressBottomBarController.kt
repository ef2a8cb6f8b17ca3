/*
 * Shows a text progress bar in a BottomBarManager's progress slot, or hides it when the text is
 * null. Each show inflates a fresh progress layout and places it in one of two ways when asked to
 * align with the SOS button. With a coordinator-layout SOS button, it uses that button's layout
 * params. Otherwise, it uses a new full-size FrameLayout holder. Shown and hidden events reach a
 * ProgressVisibilityConsumer, bound to this controller and the padding, through VisibilityRelay
 * objects tagged 0 and 1. setEnabled and setVisible do nothing.
 */
package app.bottombar

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import callbacks.ProgressVisibilityConsumer
import com.lanviren.taxi.passenger.widget.bottombar.BottomBarManager
import com.lanviren.taxi.passenger.widget.bottombar.layout.ProgressBottomBarLayout
import java.util.function.BiConsumer
import sa.com.rodud.client.R
import ui.ProgressBarView

class ProgressBottomBarController(
    private val bottomBarManager: BottomBarManager
) : ProgressBarView {
    /**
     * Exposed as a plain field for Java callers; holds whatever setVisibilityListener last stored.
     */
    @JvmField
    var visibilityListener: BiConsumer<Int, Boolean>? = null

    override fun showProgress(text: String?, bottomPadding: Int, alignWithSosButton: Boolean) {
        // Null text is the hide request; a non-null text, even an empty one, shows the bar.
        if (text == null) {
            bottomBarManager.progressSlot.hide()
        } else {
            val manager = bottomBarManager
            // A new consumer per call, so each shown bar reports with the bottomPadding it was
            // shown with.
            val visibilityConsumer = ProgressVisibilityConsumer(this, bottomPadding)
            val view = LayoutInflater.from(manager.parent.context)
                .inflate(R.layout.progress_bottom_bar_layout, manager.parent, false)
            val layout = view as ProgressBottomBarLayout
            layout.setText(text)
            val item = BottomBarItem(manager.parent, layout, true)
            if (alignWithSosButton) {
                // Reuse the SOS button's layout params when it sits in the coordinator layout
                val sosButton = manager.parent.findViewById<View>(R.id.sos_button)
                if (sosButton != null && sosButton.layoutParams is CoordinatorLayout.LayoutParams) {
                    // Uses the SOS button's own layout params and passes no holder view.
                    item.setPlacement(sosButton.layoutParams as CoordinatorLayout.LayoutParams, null)
                } else {
                    // Used when there is no SOS button or its params are not coordinator params;
                    // the holder gets a generated id.
                    val holder = FrameLayout(manager.parent.context)
                    holder.id = View.generateViewId()
                    // -1 is MATCH_PARENT, so the placement fills the coordinator in both
                    // directions.
                    item.setPlacement(CoordinatorLayout.LayoutParams(-1, -1), holder)
                }
            }
            // The same consumer receives both events, told apart by tag 0 for shown and 1 for
            // hidden.
            manager.progressSlot.show(
                item,
                onShown = VisibilityRelay(visibilityConsumer, 0),
                onHidden = VisibilityRelay(visibilityConsumer, 1)
            )
        }
    }

    /**
     * No-op; enabling has no effect on this bar.
     */
    override fun setEnabled(enabled: Boolean) {

    }

    /**
     * No-op; visibility is controlled only through showProgress.
     */
    override fun setVisible(visible: Boolean) {
    }

    override fun setVisibilityListener(listener: BiConsumer<Int, Boolean>) {
        this.visibilityListener = listener
    }
}
