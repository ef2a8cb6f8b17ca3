/*
 * Base binding for every slot. It finds the view by id in an activity or in a row's root, or takes
 * one that is given, and maps visibility and enabled state onto it.
 */
package widget;

import android.app.Activity;
import android.view.View;

import slot.ViewSlot;

/**
 * Binds a slot to a view of the screen or of a list row, found by its id.
 */
public class ViewRef<V extends View> implements ViewSlot {
    public final V view;

    public ViewRef(Activity activity, int id) {
        // V is not checked here; a view of another type fails where a subclass first uses it as V.
        this(activity.<V>findViewById(id));
    }

    public ViewRef(View root, int id) {
        this(root.<V>findViewById(id));
    }

    public ViewRef(V view) {
        this.view = view;
    }

    @Override
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }
}
