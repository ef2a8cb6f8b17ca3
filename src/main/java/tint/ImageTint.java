/*
 * Sets one tint colour for every state of an ImageView's image, going through ImageViewCompat so
 * the tint also works on older API levels.
 */
package tint;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Tints the image of an ImageView.
 */
public final class ImageTint {
    private ImageTint() {
    }

    public static void tint(ImageView view, int color) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }
}
