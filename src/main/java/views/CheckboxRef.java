package views;

import android.app.Activity;
import android.widget.CheckBox;

import java.util.function.Consumer;

import slot.CheckboxSlot;
import widget.ViewRef;

/**
 * Binds a check-box slot to a CheckBox.
 */
public class CheckboxRef extends ViewRef<CheckBox> implements CheckboxSlot {
    public CheckboxRef(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setChecked(boolean checked) {
        view.setChecked(checked);
    }

    @Override
    public void setCheckedListener(Consumer<Boolean> listener) {
        view.setOnCheckedChangeListener(listener == null ? null : (button, checked) -> listener.accept(checked));
    }
}
