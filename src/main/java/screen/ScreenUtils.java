package screen;

import android.app.Activity;

/** The screens' name for ActivityHelper.setLayout. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static void setContentLayout(Activity activity, int layoutRes) {
        ActivityHelper.setLayout(activity, layoutRes);
    }
}
