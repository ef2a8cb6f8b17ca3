/*
 * Scrolls a list so that a given row comes into full view, when run as a Runnable.
 */
package scroll;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the list holding a row until the row is fully shown, as after the row was selected.
 */
public final class ScrollToSelected implements Runnable {
    private final RecyclerView.ViewHolder holder;

    public ScrollToSelected(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // NO_POSITION means the holder is not bound to an adapter row, for example after its row
        // was removed; then nothing scrolls.
        int position = holder.getAdapterPosition();
        // A holder whose view is detached has no RecyclerView parent, and then nothing scrolls
        // either.
        ViewParent parent = holder.itemView.getParent();
        if (position != RecyclerView.NO_POSITION && parent instanceof RecyclerView) {
            ((RecyclerView) parent).smoothScrollToPosition(position);
        }
    }
}
