/*
 * Adapts any view to the button slot: clicks and enabled state work for every view, labels only
 * for TextViews such as Button.
 */
package views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import slot.ButtonSlot;
import widget.ViewRef;

/**
 * Binds a button slot to a view: its label when the view shows text, its clicks, its enabled
 * state.
 */
public class ButtonRef<V extends View> extends ViewRef<V> implements ButtonSlot {
    public ButtonRef(Activity activity, int id) {
        super(activity, id);
    }

    public ButtonRef(View root, int id) {
        super(root, id);
    }

    public ButtonRef(V view) {
        super(view);
    }

    @Override
    public void setValue(String label) {
        // A view that shows no text, such as an ImageButton, ignores the label.
        if (view instanceof TextView) {
            ((TextView) view).setText(label);
        }
    }

    public void setValue(Object label) {
        // Because of the cast, only a String or null may be passed.
        setValue((String) label);
    }

    @Override
    public void setClickListener(Runnable listener) {
        // Null removes the click listener.
        view.setOnClickListener(listener == null ? null : clicked -> listener.run());
    }
}
