/*
 * Adds setError to the edit-text binding. The message shows on the field itself, and null clears
 * it, as TextView.setError does.
 */
package widgets;

import android.app.Activity;

import input.EditTextRef;
import slot.TextFieldSlot;

/**
 * A text field that shows its error on the field itself.
 */
public class TextFieldRef extends EditTextRef implements TextFieldSlot {
    public TextFieldRef(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setError(String error) {
        view.setError(error);
    }
}
