/*
 * Records visibility and the enabled state in public fields. Both start true, so a slot nobody has
 * touched reads as shown and enabled.
 */
package stub;

import slot.ViewSlot;

/**
 * A part of a screen kept in memory, for a row that has no view for it.
 */
public class ViewSlotImpl implements ViewSlot {
    public boolean visible = true;
    public boolean enabled = true;

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
