/*
 * Reads the installed version name from the package manager and keeps it in a static field that is
 * set when the app starts.
 */
package build;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version of the app.
 */
public final class AppVersion {
    /** Set when the app starts. */
    public static AppVersion current;

    public final String versionName;

    public AppVersion(String versionName) {
        this.versionName = versionName;
    }

    public static AppVersion of(Context context) {
        try {
            // Looks up the app's own package, and turns the not-found case into an unchecked
            // exception instead of handling it.
            return new AppVersion(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
