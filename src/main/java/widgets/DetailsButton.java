/*
 * A button binding found by id in the activity, with nothing beyond ButtonRef.
 */
package widgets;

import android.app.Activity;
import android.view.View;

import views.ButtonRef;

/**
 * The button that opens the details of an order.
 */
public class DetailsButton extends ButtonRef<View> {
    public DetailsButton(Activity activity, int id) {
        super(activity, id);
    }
}
