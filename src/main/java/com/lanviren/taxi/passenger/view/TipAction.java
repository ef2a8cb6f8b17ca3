/*
 * Forwards clicks, selection, visibility and the enabled state to one tip button. Selecting also
 * scrolls the list to the button's holder.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import model.ActionSlot;

/**
 * A tip button of the default-tip list: its clicks and whether it is the chosen tip; the chosen
 * tip is scrolled into view.
 */
public final class TipAction implements ActionSlot {
    private final Button button;
    private final RecyclerView list;
    private final PassengerDefaultTipActivity.TipViewHolder holder;

    public TipAction(Button button, RecyclerView list, PassengerDefaultTipActivity.TipViewHolder holder) {
        this.button = button;
        this.list = list;
        this.holder = holder;
    }

    @Override
    public void setClickListener(Runnable listener) {
        // A null listener removes the click listener instead of wrapping null.
        button.setOnClickListener(listener == null ? null : clicked -> listener.run());
    }

    @Override
    public void setSelected(boolean selected) {
        button.setSelected(selected);
        if (selected) {
            // The scroll is posted so it runs after the current layout pass, once the holder's
            // position has settled. Deselecting does not scroll.
            list.post(() -> {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer bound to an adapter item, for example
                // after its item was removed, so nothing scrolls.
                if (position != RecyclerView.NO_POSITION) {
                    list.smoothScrollToPosition(position);
                }
            });
        }
    }

    @Override
    public void setVisible(boolean visible) {
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }
}
