/*
 * A router that holds the activity from which the screens after sign-in are opened.
 */
package navigation;

import android.app.Activity;

/**
 * Opens the screens that follow sign-in.
 */
public class AuthRouter implements Router {
    public final Activity activity;

    public AuthRouter(Activity activity) {
        this.activity = activity;
    }
}
