/*
 * Applies a text appearance that a subclass picks for each expiration status. It goes through
 * TextViewCompat, so it works on old and new API levels alike.
 */
package views;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import slot.ExpirationSlot;

/**
 * An expiry text whose text appearance follows the card's status.
 */
public abstract class TextRef<V extends TextView> extends TextViewRef<V> implements ExpirationSlot {
    public TextRef(View root, int id) {
        super(root, id);
    }

    /** The text appearance for a status. */
    public abstract int getStyle(ExpirationSlot.ExpirationStatus status);

    @Override
    public void setStatus(ExpirationSlot.ExpirationStatus status) {
        // The appearance replaces the attributes it defines, such as colour and size, and leaves
        // the text alone.
        TextViewCompat.setTextAppearance(textView, getStyle(status));
    }
}
