/*
 * Base for text views that show an amount; each subclass decides how each amount type colours the
 * text.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import slot.AmountSlot;
import views.TextViewRef;

/**
 * An amount text coloured by its type.
 */
public abstract class ColorTextRef<V extends TextView> extends TextViewRef<V> implements AmountSlot {
    public ColorTextRef(View root, int id) {
        super(root, id);
    }

    @Override
    public abstract void setAmountType(AmountSlot.AmountType type);
}
