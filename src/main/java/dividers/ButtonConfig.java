/*
 * Draws bars of the set thickness under list rows. getItemOffsets reserves the space under each
 * row that has a divider, and onDraw paints the bar into that space between the insets. Both use
 * hasDivider, so the reserved space and the drawing always agree.
 */
package dividers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines of a vertical list, of a thickness and colour, inset from both sides, placed as
 * the style says.
 */
public class ButtonConfig extends RecyclerView.ItemDecoration {
    private final int thickness;
    private final int inset;
    private final DividerStyle style;
    private final Paint paint = new Paint();

    public ButtonConfig(Context context, int thicknessDimen, int insetDimen, int color, DividerStyle style) {
        // getDimensionPixelSize rounds and keeps a non-zero thickness at least one pixel;
        // getDimensionPixelOffset truncates the inset.
        this.thickness = context.getResources().getDimensionPixelSize(thicknessDimen);
        this.inset = context.getResources().getDimensionPixelOffset(insetDimen);
        this.style = style;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(parent.getChildAdapterPosition(view), state) ? thickness : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), state)) {
                // Adding translationY keeps the bar under a row while the row animates.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                canvas.drawRect(left, top, right, top + thickness, paint);
            }
        }
    }

    /** The divider goes below the item at this position. */
    private boolean hasDivider(int position, RecyclerView.State state) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // Only BETWEEN_ITEMS skips the last item: with 5 items, positions 0 to 3 get a divider and
        // 4 does not. Otherwise every item gets one.
        return style != DividerStyle.BETWEEN_ITEMS || position < state.getItemCount() - 1;
    }
}
