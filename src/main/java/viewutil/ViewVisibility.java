/*
 * Shows or hides a view: visible means VISIBLE and hidden means GONE, so a hidden view also gives
 * up its layout space.
 */
package viewutil;

import android.view.View;

/**
 * Shows or hides views.
 */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    /** VISIBLE when visible, otherwise GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
