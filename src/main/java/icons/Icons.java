/*
 * Builds a dot drawable in code: an oval filled with a palette colour chosen by the icon type and
 * sized from a dimension resource. The theme is looked up from the context on every call, so the
 * dot follows the current theme.
 */
package icons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import sa.com.rodud.client.R;
import theme.ThemeProvider;

/**
 * Small icons drawn in code: the pickup and destination dots of a trip card.
 */
public final class Icons {
    public enum IconType {
        PICKUP,
        DESTINATION
    }

    private Icons() {
    }

    /** A green dot for the pickup, a red one for the destination (backgrounds 3 and 4). */
    public static Drawable getIcon(IconType type, Context context) {
        ThemeProvider theme = ThemeProvider.ThemeInstance.provide(context);
        // A new drawable is made on each call, so tinting or resizing one result leaves other dots
        // alone.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(theme.getPalette().colorAt(type == IconType.PICKUP ? 3 : 4));
        int size = context.getResources().getDimensionPixelSize(R.dimen.size_S);
        dot.setSize(size, size);
        return dot;
    }
}
