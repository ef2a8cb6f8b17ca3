/*
 * Sets up a RecyclerView with a given or default vertical linear layout, an optional decoration
 * and the fixed-size flag, and asks the factory for a holder per view type. The constructors take
 * the list itself, an activity plus an id, or a root view plus an id. With a StopsAdapterFactory,
 * an ItemTouchHelper lets rows that have a swipe action be swiped either way. Setting new items
 * can jump back to the top.
 */
package lists

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import adapter.DocumentsAdapterFactory
import adapter.StopsAdapterFactory
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * A list whose rows may be of several kinds, made by the factory for each kind.
 */
open class RecyclerViewRef<T> @JvmOverloads constructor(
    recyclerView: RecyclerView,
    private val adapterFactory: DocumentsAdapterFactory,
    layoutManager: RecyclerView.LayoutManager? = null,
    hasFixedSize: Boolean = false,
    spacing: RecyclerView.ItemDecoration? = null,
    /** Shows the first item again whenever the items change, as after a search. */
    private val scrollToTopOnUpdate: Boolean = false
) : RecyclerViewRefBase<T>(recyclerView) {

    @JvmOverloads
    constructor(
        context: Activity,
        listId: Int,
        adapterFactory: DocumentsAdapterFactory,
        layoutManager: RecyclerView.LayoutManager? = null,
        hasFixedSize: Boolean = false,
        spacing: RecyclerView.ItemDecoration? = null,
        scrollToTopOnUpdate: Boolean = false
    ) : this(context.findViewById<RecyclerView>(listId)!!, adapterFactory, layoutManager, hasFixedSize, spacing, scrollToTopOnUpdate)

    /**
     * This form never fixes the size and never scrolls to the top on update.
     */
    @JvmOverloads
    constructor(
        root: View,
        listId: Int,
        adapterFactory: DocumentsAdapterFactory,
        layoutManager: RecyclerView.LayoutManager? = null,
        spacing: RecyclerView.ItemDecoration? = null
    ) : this(root.findViewById<RecyclerView>(listId)!!, adapterFactory, layoutManager, false, spacing)

    init {
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(hasFixedSize)
        if (spacing != null) {
            recyclerView.addItemDecoration(spacing)
        }
        // Rows swipe away over the factory's background; the swiped item hears it.
        if (adapterFactory is StopsAdapterFactory) {
            // Read once at setup; the same drawable is reused, with new bounds, for every swiped
            // row.
            val background = adapterFactory.swipeBackground
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                // Drag directions are 0, so rows are never moved.
                override fun onMove(list: RecyclerView, from: ViewHolder, to: ViewHolder) = false

                // Asked for each row. A row whose item has no onSwiped, or a holder with no
                // adapter position, gets 0 and cannot be swiped.
                override fun getSwipeDirs(list: RecyclerView, holder: ViewHolder) =
                    if (swipeAction(holder.adapterPosition) == null) 0 else super.getSwipeDirs(list, holder)

                override fun onSwiped(holder: ViewHolder, direction: Int) {
                    swipeAction(holder.adapterPosition)?.run()
                }

                override fun onChildDraw(c: Canvas, list: RecyclerView, holder: ViewHolder, dX: Float, dY: Float,
                                         state: Int, active: Boolean) {
                    // The bounds are the row's layout box, which translation does not change, so
                    // the background fills the row's slot while the row slides across it. This
                    // runs from the decoration's draw pass, before the rows are drawn, so the
                    // background stays under the row.
                    holder.itemView.run { background.setBounds(left, top, right, bottom) }
                    background.draw(c)
                    super.onChildDraw(c, list, holder, dX, dY, state, active)
                }
            }).attachToRecyclerView(recyclerView)
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        adapterFactory.createViewHolder(parent, viewType)

    override fun onItemsChanged() {
        // Runs after notifyDataSetChanged, so the jump targets the new first item.
        if (scrollToTopOnUpdate) {
            recyclerView.scrollToPosition(0)
        }
    }
}
