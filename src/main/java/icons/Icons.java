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

    /** A dot in the positive accent for the pickup, in the negative accent for the destination. */
    public static Drawable getIcon(IconType type, Context context) {
        ThemeProvider theme = ThemeProvider.ThemeInstance.provide(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(theme.accents().colorAt(type == IconType.PICKUP ? 1 : 2));
        int size = context.getResources().getDimensionPixelSize(R.dimen.size_S);
        dot.setSize(size, size);
        return dot;
    }
}
