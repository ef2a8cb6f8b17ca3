/*
 * Adapts a view's click listener to a plain Runnable. The view is found by id in an activity or
 * given directly.
 */
package bindings;

import android.app.Activity;
import android.view.View;

import slots.ClickableSlot;
import widget.ViewRef;

/**
 * Reports the clicks of a view.
 */
public class ClickableRef extends ViewRef<View> implements ClickableSlot {
    public ClickableRef(Activity activity, int id) {
        super(activity, id);
    }

    public ClickableRef(View view) {
        super(view);
    }

    @Override
    public void setClickListener(Runnable listener) {
        // Null clears the view's listener instead of wrapping it. Each call replaces the previous
        // listener.
        view.setOnClickListener(listener == null ? null : clicked -> listener.run());
    }
}
