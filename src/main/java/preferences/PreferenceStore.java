/*
 * Opens the app's shared preferences file.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences getDefault(Context context) {
        // The name is the package name plus "_preferences" in private mode, the same file that
        // PreferenceManager.getDefaultSharedPreferences uses.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
