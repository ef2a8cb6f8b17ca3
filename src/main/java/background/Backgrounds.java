/*
 * Builds the state drawable used behind small buttons. It is the same rounded fill in the theme's
 * colour at index 2, with an accent outline only while the button is selected. Each call reads the
 * current theme and makes new drawables.
 */
package background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import sa.com.rodud.client.R;
import theme.ThemeProvider;

/**
 * Backgrounds of small buttons.
 */
public final class Backgrounds {
    private Backgrounds() {
    }

    /** A rounded background in the sunken surface colour (surface 2), as behind the tip buttons; outlined while selected. */
    public static Drawable rounded(Context context) {
        StateListDrawable states = new StateListDrawable();
        // Added first because a StateListDrawable uses the first state that matches. Placed after
        // the empty catch-all set, it would never be chosen.
        states.addState(new int[]{android.R.attr.state_selected},
                fill(context, context.getResources().getDimensionPixelSize(R.dimen.contour_size_S)));
        // A stroke of 0 draws no outline, so unselected buttons show only the fill.
        states.addState(new int[0], fill(context, 0));
        return states;
    }

    private static Drawable fill(Context context, int stroke) {
        ThemeProvider theme = ThemeProvider.ThemeInstance.provide(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(theme.colors.colorAt(2));
        drawable.setStroke(stroke, theme.accentColor());
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.button_corner_radius));
        return drawable;
    }
}
