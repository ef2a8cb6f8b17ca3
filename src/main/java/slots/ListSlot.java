/*
 * Receives the whole list at once; each row fills itself from its item.
 */
package slots;

import java.util.List;

import slot.ViewSlot;

/**
 * A list of items; each item knows how to fill the row that shows it.
 */
public interface ListSlot<T> extends ViewSlot {
    void setItems(List<? extends T> items);
}
