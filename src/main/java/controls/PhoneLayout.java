/*
 * Finds the three parts of a phone input inside the block with the given id and keeps them as
 * slots: label wraps the dial-code button, hint the number field and value the flag.
 */
package controls;

import android.app.Activity;
import android.view.View;

import input.EditTextRef;
import sa.com.rodud.client.R;
import slot.ButtonSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import views.ButtonRef;
import views.ImageButtonRef;

/**
 * A phone number input: the dial-code button, the number and the region's flag, found inside
 * their own block.
 */
public class PhoneLayout {
    public final ButtonSlot label;
    public final EditTextSlot hint;
    public final ImageSlot value;

    public PhoneLayout(Activity activity, int rootId) {
        // Searching inside root lets the same ids repeat in several blocks on one screen.
        View root = activity.findViewById(rootId);
        this.label = new ButtonRef<>(root, R.id.phone_layout_code);
        this.hint = new EditTextRef(root, R.id.phone_layout_number);
        this.value = new ImageButtonRef<>(root, R.id.phone_layout_flag);
    }
}
