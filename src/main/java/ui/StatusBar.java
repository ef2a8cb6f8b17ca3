/*
 * Sets two looks of an activity's status bar: the icon shade and translucency. Each call changes
 * one window flag and keeps the others as they were, so the two calls can be made in either order
 * and repeated.
 */
package ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * The look of the status bar of a screen.
 */
public final class StatusBar {
    private StatusBar() {
    }

    /** Light (white) status-bar icons when true, dark ones otherwise; from API 23, earlier nothing changes. */
    public static void setLightIcons(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // Only the one bit is changed, so system UI flags that the screen set elsewhere stay
            // in place.
            int flags = decor.getSystemUiVisibility();
            if (light) {
                // The light-status-bar flag asks for dark icons, so light icons come from clearing
                // it.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /** A translucent status bar lets the screen's content draw below it. */
    public static void setTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
