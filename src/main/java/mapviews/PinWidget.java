/*
 * Binds the view with the given id in an activity as the pin at a map's centre.
 */
package mapviews;

import android.app.Activity;
import android.view.View;

import pins.MapPin;
import widget.ViewRef;

/**
 * The pin at the centre of a map screen.
 */
public class PinWidget extends ViewRef<View> implements MapPin {
    public PinWidget(Activity activity, int id) {
        super(activity, id);
    }
}
