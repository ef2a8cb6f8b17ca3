/*
 * Lets a list adapter hand off holder creation when every row is of the same kind, so no view type
 * is passed.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates the row holders of a list whose rows are all of one kind.
 */
public interface ItemAdapterFactory {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
}
