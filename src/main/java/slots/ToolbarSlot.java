/*
 * A presenter gives the action for the toolbar's navigation button.
 */
package slots;

import slot.ViewSlot;

/**
 * A screen's toolbar: a click on its navigation button goes to the listener.
 */
public interface ToolbarSlot extends ViewSlot {
    void setClickListener(Runnable listener);
}
