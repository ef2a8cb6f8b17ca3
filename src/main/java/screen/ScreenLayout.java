package screen;

import android.app.Activity;

/** The screens' name for ActivityHelper.setLayout. */
public final class ScreenLayout {
    private ScreenLayout() {
    }

    public static void setLayout(Activity activity, int layoutRes) {
        ActivityHelper.setLayout(activity, layoutRes);
    }
}
