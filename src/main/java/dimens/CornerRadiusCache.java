/*
 * Builds card backgrounds: each call makes a new rounded GradientDrawable in the theme's colour 6.
 * The radius is read from resources on the first call and kept in a static field for later calls.
 */
package dimens;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import sa.com.rodud.client.R;
import theme.ThemeProvider;

/**
 * The card corner radius, read from resources once and kept, and the card background made with it.
 */
public final class CornerRadiusCache {
    /** Null until the radius has been read. */
    public static Float cornerRadius;

    private CornerRadiusCache() {
    }

    /** A card background: card surface colour (surface 6) with the card corner radius. */
    public static Drawable create(Context context) {
        if (cornerRadius == null) {
            // Read with the first caller's context; later calls reuse the value.
            cornerRadius = context.getResources().getDimension(R.dimen.card_corner_radius);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeProvider.ThemeInstance.provide(context).colors.colorAt(6));
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
