/*
 * Writes the hint into the text view found under the root and ties its visibility to whether that
 * text is empty.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.TextView;

import slot.TextSlot;
import viewutil.ViewVisibility;

/**
 * The hint under an operation of the trip sheet; an empty hint hides it.
 */
public final class OperationHintElement implements TextSlot {
    private final TextView view;

    public OperationHintElement(View root, int id) {
        view = root.findViewById(id);
    }

    @Override
    public void setValue(String value) {
        view.setText(value);
        // Null or empty text hides the hint. A later setVisible can still show or hide it,
        // whatever its text.
        ViewVisibility.setVisible(view, value != null && !value.isEmpty());
    }

    @Override
    public void setVisible(boolean visible) {
        ViewVisibility.setVisible(view, visible);
    }

    @Override
    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }
}
