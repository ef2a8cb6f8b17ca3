/*
 * Owns a RecyclerView found by id, with its own adapter over two kinds of row. The select-on-map
 * slot and the hints slot only store what callers pass into the outer fields and then call
 * notifyDataSetChanged, so every change rebinds the whole list. The adapter reads those fields:
 * the optional head row comes first, and the hints follow it when they are visible. Each hint
 * binds itself and supplies its own click.
 */
package fields;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import item.RowItem;
import slot.ButtonSlot;
import slots.ListSlot;

/**
 * A RecyclerView of address hints headed by a fixed "select on map" row: selectOnMapButton is the
 * row, items are the hints below it.
 */
public class HintsListRef<T extends RowItem> {
    public final ButtonSlot selectOnMapButton = new SelectOnMapRow();
    public final ListSlot<T> items = new Hints();
    private final RecyclerView list;
    private final HintsAdapterFactory factory;
    private final Adapter adapter = new Adapter();
    private List<T> hints = new ArrayList<>();
    /**
     * Both visibility flags start true, so the head row and any hints show until a slot hides
     * them.
     */
    private boolean hintsVisible = true;
    private boolean rowVisible = true;
    private boolean rowEnabled = true;
    /**
     * Null leaves the layout's own text in place, because binding sets the text only when a label
     * was given.
     */
    private String rowLabel;
    private Runnable rowListener;

    public HintsListRef(Activity activity, int id, HintsAdapterFactory factory) {
        this.list = activity.findViewById(id);
        this.factory = factory;
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    /** The rows of the list: their layouts, the row holders of the hints, the select-on-map label. */
    public interface HintsAdapterFactory {
        TextView findSelectOnMapText(View row);

        RecyclerView.ViewHolder createViewHolder(View row);

        int getSelectOnMapLayoutId();

        int getHintLayoutId();
    }

    private final class SelectOnMapRow implements ButtonSlot {
        @Override
        public void setValue(String label) {
            rowLabel = label;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void setClickListener(Runnable listener) {
            rowListener = listener;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void setVisible(boolean visible) {
            rowVisible = visible;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void setEnabled(boolean enabled) {
            rowEnabled = enabled;
            adapter.notifyDataSetChanged();
        }
    }

    private final class Hints implements ListSlot<T> {
        @Override
        public void setItems(List<? extends T> items) {
            // The items are copied, so later changes to the caller's list show only after another
            // call to setItems.
            hints = new ArrayList<>(items);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void setVisible(boolean visible) {
            hintsVisible = visible;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Only the RecyclerView's own enabled flag changes; the rows are not rebound.
            list.setEnabled(enabled);
        }
    }

    /** View type 0 is the select-on-map row, 1 a hint. */
    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The head row takes position 0 only while it is visible; every hint position is shifted
         * by this count.
         */
        private int rowCount() {
            return rowVisible ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // For example, a visible head row with 3 hints gives 4 items; hiding the hints leaves
            // 1; hiding the head row as well gives 0.
            return rowCount() + (hintsVisible ? hints.size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < rowCount() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                // The head row needs no holder behaviour of its own, so an empty anonymous holder
                // wraps the inflated view.
                return new RecyclerView.ViewHolder(inflater.inflate(factory.getSelectOnMapLayoutId(), parent, false)) {
                };
            }
            return factory.createViewHolder(inflater.inflate(factory.getHintLayoutId(), parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= rowCount()) {
                // With the head row shown, position 2 maps to hint index 1; with the head row
                // hidden, it maps to hint index 2.
                T hint = hints.get(position - rowCount());
                hint.bind(holder);
                Runnable click = ((RowItem) hint).getClickListener();
                if (click != null) {
                    holder.itemView.setOnClickListener(clicked -> click.run());
                }
                return;
            }
            View row = holder.itemView;
            if (rowLabel != null) {
                factory.findSelectOnMapText(row).setText(rowLabel);
            }
            row.setEnabled(rowEnabled);
            Runnable listener = rowListener;
            // The listener is copied to a local so the lambda keeps the one set at bind time; a
            // null listener clears any click handler on the row.
            row.setOnClickListener(listener == null ? null : clicked -> listener.run());
        }
    }
}
