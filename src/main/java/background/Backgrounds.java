package background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import sa.com.rodud.client.R;
import theme.ThemeProvider;

/**
 * Backgrounds of small buttons.
 */
public final class Backgrounds {
    private Backgrounds() {
    }

    /** A rounded background in the sunken surface colour (surface 2), as behind the tip buttons. */
    public static Drawable rounded(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeProvider.ThemeInstance.provide(context).colors.colorAt(2));
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.button_corner_radius));
        return drawable;
    }
}
