/*
 * Adapts a plain view to the action slot: a click listener, removed with null, and the selected
 * state, which the view's selector drawables can show.
 */
package widget;

import android.app.Activity;
import android.view.View;

import model.ActionSlot;

/**
 * A clickable view that shows when it is selected.
 */
public class DemoViewRef extends ViewRef<View> implements ActionSlot {
    public DemoViewRef(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setClickListener(Runnable listener) {
        view.setOnClickListener(listener == null ? null : clicked -> listener.run());
    }

    @Override
    public void setSelected(boolean selected) {
        view.setSelected(selected);
    }
}
