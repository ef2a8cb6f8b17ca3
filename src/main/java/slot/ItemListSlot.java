/*
 * Receives the whole list of items to show, all at once.
 */
package slot;

import java.util.List;

/**
 * A list of items shown in rows of two kinds.
 */
public interface ItemListSlot<T> extends ViewSlot {
    void setItems(List<? extends T> items);
}
