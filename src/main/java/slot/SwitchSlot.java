/*
 * A presenter sets the switch's state and gets each change through the listener.
 */
package slot;

import java.util.function.Consumer;

/**
 * An on/off switch; the listener gets each change of its state.
 */
public interface SwitchSlot extends ViewSlot {
    void setChecked(boolean checked);

    void setCheckedListener(Consumer<Boolean> listener);
}
