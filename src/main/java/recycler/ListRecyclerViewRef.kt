package recycler

import android.app.Activity
import adapter.DocumentsAdapterFactory
import androidx.recyclerview.widget.RecyclerView
import lists.RecyclerViewRef
import slot.ItemListSlot

/**
 * A list of rows of two kinds behind an item-list slot.
 */
class ListRecyclerViewRef<T>(
    context: Activity,
    listId: Int,
    adapterFactory: DocumentsAdapterFactory,
    layoutManager: RecyclerView.LayoutManager,
    hasFixedSize: Boolean,
    spacing: RecyclerView.ItemDecoration
) : RecyclerViewRef<T>(context, listId, adapterFactory, layoutManager, hasFixedSize, spacing), ItemListSlot<T>
