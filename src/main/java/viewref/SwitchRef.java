/*
 * Adapts a CompoundButton to the switch slot. It sets the button's state and reports changes as
 * plain booleans.
 */
package viewref;

import android.app.Activity;
import android.widget.CompoundButton;

import java.util.function.Consumer;

import slot.SwitchSlot;
import widget.ViewRef;

/**
 * Binds a switch slot to a switch view.
 */
public class SwitchRef extends ViewRef<CompoundButton> implements SwitchSlot {
    public SwitchRef(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setChecked(boolean checked) {
        view.setChecked(checked);
    }

    @Override
    public void setCheckedListener(Consumer<Boolean> listener) {
        // Null removes the listener; CompoundButton reports changes made by setChecked in code as
        // well as taps.
        view.setOnCheckedChangeListener(listener == null ? null : (button, checked) -> listener.accept(checked));
    }
}
