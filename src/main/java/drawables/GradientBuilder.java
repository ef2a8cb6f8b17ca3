/*
 * Each setter writes straight to the single public GradientDrawable, so callers read drawable when
 * they are done, and later calls keep changing that same object.
 */
package drawables;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds a rectangular GradientDrawable: fill colour, corner radii and stroke.
 */
public final class GradientBuilder {
    public final GradientDrawable drawable = new GradientDrawable();

    public void setColor(int color) {
        drawable.setColor(color);
    }

    public void setCornerRadii(float[] radii) {
        drawable.setCornerRadii(radii);
    }

    public void setStroke(int widthPx, int color) {
        drawable.setStroke(widthPx, color);
    }
}
