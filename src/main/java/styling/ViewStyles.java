/*
 * Gives a view button behaviour and a touch ripple coloured from the theme.
 */
package styling;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import theme.ThemeColors;

/**
 * The app's look for views that act as buttons.
 */
public final class ViewStyles {
    private ViewStyles() {
    }

    /** Makes the view clickable and focusable, with a ripple in the theme's tint over its background. */
    public static void setup(View view) {
        view.setClickable(true);
        view.setFocusable(true);
        // Keeps the tint's RGB and caps its alpha at 0x40; for example, 0xFF2196F3 becomes
        // 0x402196F3, about a quarter opaque.
        ColorStateList ripple = ColorStateList.valueOf(ThemeColors.tint(view.getContext()) & 0x40FFFFFF);
        // The old background becomes the ripple's content; with no mask, the ripple is clipped to
        // that content.
        view.setBackground(new RippleDrawable(ripple, view.getBackground(), null));
    }
}
