/*
 * A presenter sets the box's state and gets each change through the listener.
 */
package slot;

import java.util.function.Consumer;

/**
 * A check box; the listener gets each change of its state.
 */
public interface CheckboxSlot extends ViewSlot {
    void setChecked(boolean checked);

    void setCheckedListener(Consumer<Boolean> listener);
}
