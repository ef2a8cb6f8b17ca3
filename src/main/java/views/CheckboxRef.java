/*
 * Reuses the switch binding for check boxes, since a CheckBox is a CompoundButton with the same
 * checked state and listener.
 */
package views;

import android.app.Activity;

import slot.CheckboxSlot;
import viewref.SwitchRef;

/**
 * Binds a check-box slot to a CheckBox, which checks and reports like a switch.
 */
public class CheckboxRef extends SwitchRef implements CheckboxSlot {
    public CheckboxRef(Activity activity, int id) {
        super(activity, id);
    }
}
