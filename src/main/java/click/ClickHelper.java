/*
 * A static helper that wraps an action in a fresh SafeClickListener, so each call gets a debouncer
 * with its own timer.
 */
package click;

import android.view.View;

/**
 * Click wiring of views.
 */
public final class ClickHelper {
    private ClickHelper() {
    }

    /** Sets the action as the view's click listener, ignoring repeated taps (see SafeClickListener). */
    public static void setOnClickAction(View view, View.OnClickListener action) {
        view.setOnClickListener(new SafeClickListener(action));
    }
}
