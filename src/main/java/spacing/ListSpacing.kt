/*
 * Spaces list rows by kind, as a RecyclerView decoration; both dimens are resolved to pixels once,
 * at construction.
 */
package spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical gaps of a list of sections: [sizeOf] tells from a row's view type whether the row
 * opens a section (a header) or is a row of one. A row gets the row gap (first dimen) above it, a
 * header the section gap (second dimen) above it and [headerGap] px below it; the first row gets
 * no gap above.
 */
class ListSpacing(
    context: Context,
    rowGapDimen: Int,
    sectionGapDimen: Int,
    private val headerGap: Int,
    private val sizeOf: (viewType: Int) -> Gap
) : RecyclerView.ItemDecoration() {

    enum class Gap { ROW, SECTION }

    private val rowGap = context.resources.getDimensionPixelOffset(rowGapDimen)
    private val sectionGap = context.resources.getDimensionPixelOffset(sectionGapDimen)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed or animated has no adapter position, so its offsets are left as
        // they were passed in.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Needs an adapter on the list, or the !! throws.
        val gap = sizeOf(parent.adapter!!.getItemViewType(position))
        // For example, the types header, row, row, header give tops of 0, rowGap, rowGap and
        // sectionGap, and both headers also get headerGap below them.
        val top = if (position == 0) 0 else if (gap == Gap.SECTION) sectionGap else rowGap
        outRect.set(0, top, 0, if (gap == Gap.SECTION) headerGap else 0)
    }
}
