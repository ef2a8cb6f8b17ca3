/*
 * Wraps a clickable toolbar view and wires it by default to go back on the screen through the
 * action host. The slot methods pass straight through to the wrapped view.
 */
package app.activity;

import actions.ActionHost;
import bindings.ClickableRef;
import slots.ClickableSlot;
import slots.ToolbarSlot;

/**
 * A toolbar's back button: a click goes back on the screen, unless a listener takes it.
 */
public class ToolbarBackButton implements ToolbarSlot, ClickableSlot {
    private final ClickableRef button;

    public ToolbarBackButton(ClickableRef button, ActionHost host) {
        this.button = button;
        // The back press goes through the host rather than to the activity directly, so the host's
        // observers see it first.
        button.setClickListener(() -> host.perform((screen, requestCode) -> screen.onBackPressed()));
    }

    @Override
    public void setClickListener(Runnable listener) {
        // Replaces the default back action. Passing null leaves the button with no click handling
        // at all.
        button.setClickListener(listener);
    }

    @Override
    public void setVisible(boolean visible) {
        button.setVisible(visible);
    }

    @Override
    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }
}
