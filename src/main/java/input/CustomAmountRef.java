/*
 * Adds nothing to EditTextRef; only the activity-and-id constructor is offered.
 */
package input;

import android.app.Activity;

/**
 * The field for an amount of money the user types.
 */
public class CustomAmountRef extends EditTextRef {
    public CustomAmountRef(Activity activity, int id) {
        super(activity, id);
    }
}
