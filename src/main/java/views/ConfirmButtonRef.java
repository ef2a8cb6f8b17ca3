/*
 * A button binding found by id in the activity, with no behaviour beyond ButtonRef.
 */
package views;

import android.app.Activity;
import android.view.View;

/**
 * The button that confirms a payment.
 */
public class ConfirmButtonRef extends ButtonRef<View> {
    public ConfirmButtonRef(Activity activity, int id) {
        super(activity, id);
    }
}
