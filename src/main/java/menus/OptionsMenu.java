/*
 * Adds tappable items to the menu of the activity's screen toolbar.
 */
package menus;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import options.OptionsMenuSlot;
import sa.com.rodud.client.R;

/**
 * The options menu of a screen, in its toolbar (id screen_toolbar).
 */
public class OptionsMenu implements OptionsMenuSlot {
    public final Activity activity;

    public OptionsMenu(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void addItem(String title, Runnable listener) {
        // Finds the toolbar again on each call, so the layout holding screen_toolbar must be in
        // place first.
        Toolbar toolbar = activity.findViewById(R.id.screen_toolbar);
        // Items are appended in call order, and returning true marks each tap as handled.
        toolbar.getMenu().add(title).setOnMenuItemClickListener(item -> {
            listener.run();
            return true;
        });
    }
}
