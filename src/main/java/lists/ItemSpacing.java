/*
 * Resolves both dimensions to pixels once. For each row it then works out a leading and a trailing
 * offset from the row's adapter position and the item count, and places them on the top and bottom
 * or the left and right edge.
 */
package lists;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a list: a gap between rows and a margin before the first and after the last one,
 * along the list's direction.
 */
public class ItemSpacing extends RecyclerView.ItemDecoration {
    private final int gap;
    private final int edge;

    public ItemSpacing(Resources resources, int gapDimen, int edgeDimen) {
        this.gap = resources.getDimensionPixelOffset(gapDimen);
        this.edge = resources.getDimensionPixelOffset(edgeDimen);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With edge 16 and gap 8 in a five-row list, row 0 gets 16 before, rows 1 to 4 get 8
        // before, and row 4 also gets 16 after. A single row gets 16 on both sides, and gaps never
        // double because only the leading side takes them.
        int before = position == 0 ? edge : gap;
        int after = position == state.getItemCount() - 1 ? edge : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it counts here too; any other manager
        // gets vertical offsets.
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
