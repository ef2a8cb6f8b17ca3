/*
 * Binds a view found by id, offering only showing, hiding and enabling.
 */
package widgets;

import android.app.Activity;
import android.view.View;

import widget.ViewRef;

/**
 * A progress indicator shown while work runs.
 */
public class ProgressRef extends ViewRef<View> {
    public ProgressRef(Activity activity, int id) {
        super(activity, id);
    }
}
