/*
 * Applies a text appearance that a subclass picks for each text style, through TextViewCompat so
 * it works on every API level.
 */
package views;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import slots.TextStyleSlot;

/**
 * A text whose text appearance follows its text style.
 */
public abstract class TextStyleRef<V extends TextView> extends TextViewRef<V> implements TextStyleSlot {
    public TextStyleRef(View root, int id) {
        super(root, id);
    }

    /** The text appearance for a style. */
    public abstract int getStyleRes(TextStyleSlot.TextStyle style);

    @Override
    public void setStyle(TextStyleSlot.TextStyle style) {
        // Each call lays the style's appearance over the previous one and leaves the text
        // unchanged.
        TextViewCompat.setTextAppearance(textView, getStyleRes(style));
    }
}
