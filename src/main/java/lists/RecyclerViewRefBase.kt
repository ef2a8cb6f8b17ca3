/*
 * Owns the adapter and a snapshot of the items. setItems copies the list and refreshes everything.
 * The adapter reads each item as a RowItem for its view type, binding and tap action. Subclasses
 * supply holders through createHolder and may react in onItemsChanged.
 */
package lists

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import item.ItemWrapper
import item.RowItem
import slots.ListSlot

/**
 * Shows a list slot's items in a RecyclerView: each item is a [RowItem] that gives its row kind
 * and fills the row holder made for that kind.
 */
abstract class RecyclerViewRefBase<T>(@JvmField val recyclerView: RecyclerView) : ListSlot<T> {
    /** When false the list does not scroll by itself; its parent scrolls it. */
    @JvmField
    var scrollEnabled: Boolean = true

    /** Padding before the first and after the last item, across the list's width. */
    var horizontalPadding: Int = 0
        set(value) {
            field = value
            // Top and bottom padding are kept. With clipToPadding false, rows scroll through the
            // side padding; a value of 24 gives 24 px on both sides.
            recyclerView.setPadding(value, recyclerView.paddingTop, value, recyclerView.paddingBottom)
            recyclerView.clipToPadding = false
        }

    private var items: List<T> = emptyList()

    protected abstract fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    protected open fun onItemsChanged() {}

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        // Every item must be a RowItem; any other type throws ClassCastException here.
        override fun getItemViewType(position: Int) = (items[position] as RowItem).viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createHolder(parent, viewType)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position] as RowItem
            item.bind(holder)
            item.clickListener?.let { click -> holder.itemView.setOnClickListener { click.run() } }
        }
    }

    /**
     * adapter is declared above this block, so it is already built when it is assigned.
     */
    init {
        recyclerView.adapter = adapter
    }

    /** What swiping the row at the position away does; null when the row cannot be swiped. */
    protected fun swipeAction(position: Int): Runnable? =
        if (position in items.indices) (items[position] as? ItemWrapper<*, *>)?.onSwiped else null

    override fun setItems(items: List<T>) {
        // The list is copied, so later changes to the caller's list stay hidden until the next
        // setItems.
        this.items = ArrayList(items)
        // A change to scrollEnabled takes effect only here, on the next setItems.
        recyclerView.isNestedScrollingEnabled = scrollEnabled
        adapter.notifyDataSetChanged()
        onItemsChanged()
    }

    override fun setVisible(visible: Boolean) {
        recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        recyclerView.isEnabled = enabled
    }
}
