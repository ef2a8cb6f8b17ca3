/*
 * Lets a subclass map each item type to a text appearance, which TextViewCompat applies.
 */
package widget;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import model.ItemSlot;
import views.TextViewRef;

/**
 * The text of a list item whose text appearance follows the item's type; 0 keeps the layout's.
 */
public abstract class ItemTextRef<V extends TextView> extends TextViewRef<V> implements ItemSlot {
    public ItemTextRef(View root, int id) {
        super(root, id);
    }

    /** The text appearance for an item type, or 0 for none. */
    public abstract int getItemType(ItemSlot.ItemType type);

    @Override
    public void setItemType(ItemSlot.ItemType type) {
        int style = getItemType(type);
        // No resource has the id 0, so 0 means "change nothing". After a styled type, a type that
        // returns 0 keeps that style rather than the layout's.
        if (style != 0) {
            TextViewCompat.setTextAppearance(textView, style);
        }
    }
}
