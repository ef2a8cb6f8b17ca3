/*
 * Passes visibility to ViewVisibility and the enabled state straight to the button; it keeps no
 * state of its own.
 */
package com.lanviren.taxi.passenger.view;

import android.widget.Button;

import slot.ViewSlot;
import viewutil.ViewVisibility;

/**
 * Shows, hides, enables and disables a tip chip's button.
 */
public final class TipButtonElement implements ViewSlot {
    private final Button button;

    public TipButtonElement(Button button) {
        this.button = button;
    }

    @Override
    public void setVisible(boolean visible) {
        ViewVisibility.setVisible(button, visible);
    }

    @Override
    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }
}
