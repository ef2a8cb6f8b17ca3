/*
 * Adapts a TextView, found by id or given directly, to the text slot.
 */
package views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import slot.TextSlot;
import widget.ViewRef;

/**
 * Binds a text slot to a TextView.
 */
public class TextViewRef<V extends TextView> extends ViewRef<V> implements TextSlot {
    /**
     * The same object as view, typed as TextView so subclasses reach text methods without casting
     * V.
     */
    public final TextView textView;

    public TextViewRef(Activity activity, int id) {
        super(activity, id);
        this.textView = view;
    }

    public TextViewRef(View root, int id) {
        super(root, id);
        this.textView = view;
    }

    public TextViewRef(V view) {
        super(view);
        this.textView = view;
    }

    @Override
    public void setValue(String value) {
        // Null shows an empty text, as TextView treats it.
        textView.setText(value);
    }
}
