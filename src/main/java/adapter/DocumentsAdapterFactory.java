/*
 * Lets a list adapter hand off holder creation. The view type is passed so that one factory can
 * build a different holder for each kind of row.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates the row holders of a list whose rows may be of several kinds.
 */
public interface DocumentsAdapterFactory {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);
}
