/*
 * Sets up a RecyclerView, found by id, with a non-reversed linear layout, the fixed-size flag and
 * an optional decoration. It builds every row holder from one factory and ignores the view type
 * the adapter asks for. A missing id throws at construction.
 */
package lists

import android.app.Activity
import android.view.ViewGroup
import adapter.ItemAdapterFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows are all of one kind, laid out in one direction.
 */
open class ListRef<T> @JvmOverloads constructor(
    context: Activity,
    listId: Int,
    private val adapterFactory: ItemAdapterFactory,
    orientation: Int = RecyclerView.VERTICAL,
    hasFixedSize: Boolean = false,
    dimensions: RecyclerView.ItemDecoration? = null
) : RecyclerViewRefBase<T>(context.findViewById<RecyclerView>(listId)!!) {

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
        recyclerView.setHasFixedSize(hasFixedSize)
        if (dimensions != null) {
            recyclerView.addItemDecoration(dimensions)
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        adapterFactory.createViewHolder(parent)
}
