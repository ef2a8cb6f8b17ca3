/*
 * Keeps the expanded flag itself and mirrors it in the chevron's rotation. A click on the
 * container is the only path that tells the listener. setValue from a presenter only updates the
 * flag and the chevron.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;

import java.util.function.Consumer;

import slot.ExpandSlot;

/**
 * The expanded state of a fares row: a click on the container toggles it and tells the listener;
 * the chevron points up while the row is expanded and is hidden when the row cannot expand.
 */
public final class ExpandChevronState implements ExpandSlot<Boolean> {
    private final View container;
    private final View chevron;
    private boolean expanded;
    private Consumer<Boolean> listener;

    public ExpandChevronState(View container, View root, int chevronId) {
        this.container = container;
        this.chevron = root.findViewById(chevronId);
        // setValue runs first, so the listener already sees the toggled flag: clicking a collapsed
        // row passes true.
        container.setOnClickListener(view -> {
            setValue(!expanded);
            if (listener != null) {
                listener.accept(expanded);
            }
        });
    }

    @Override
    public void setValue(Boolean value) {
        // Null counts as collapsed.
        expanded = Boolean.TRUE.equals(value);
        chevron.setRotation(expanded ? 180f : 0f);
    }

    @Override
    public void setValueListener(Consumer<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the chevron is hidden. Clicks on the container still toggle the row unless it is
        // disabled through setEnabled.
        chevron.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        container.setEnabled(enabled);
    }
}
