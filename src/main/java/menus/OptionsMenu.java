package menus;

import android.app.Activity;

import options.OptionsMenuSlot;

/**
 * The options menu of a screen.
 */
public class OptionsMenu implements OptionsMenuSlot {
    public final Activity activity;

    public OptionsMenu(Activity activity) {
        this.activity = activity;
    }
}
