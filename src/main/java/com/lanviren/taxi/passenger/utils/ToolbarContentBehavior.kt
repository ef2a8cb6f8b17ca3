/*
 * A CoordinatorLayout behavior that keeps its child just below the view with id toolbar_container.
 * Each time that view changes, the child's top margin is set to the container's height minus the
 * height of toolbar_gradient, so the child overlaps the gradient. For example, a 200px container
 * with a 40px gradient gives a 160px margin.
 */
package com.lanviren.taxi.passenger.utils

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import sa.com.rodud.client.R

class ToolbarContentBehavior @JvmOverloads constructor(context: android.content.Context? = null, attrs: android.util.AttributeSet? = null) : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == R.id.toolbar_container
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val params = (child.layoutParams as ViewGroup.MarginLayoutParams)
        val addedGradientHeight = parent.findViewById<View>(R.id.toolbar_gradient).height
        params.topMargin = dependency.height - addedGradientHeight
        child.layoutParams = params
        // Returning true tells CoordinatorLayout that the child's layout was changed.
        return true
    }

}
