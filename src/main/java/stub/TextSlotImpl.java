/*
 * Stores the last text set in a public field, where a caller can read it back.
 */
package stub;

import slot.TextSlot;

/**
 * A text kept in memory, for a row that has no view for it.
 */
public class TextSlotImpl extends ViewSlotImpl implements TextSlot {
    public String value;

    @Override
    public void setValue(String value) {
        this.value = value;
    }
}
