/*
 * Handles a click on a no-internet bar's action button. It hides the bottom bar only when the
 * manager's no-internet slot still holds this handler's item, so a bar shown since then is left
 * alone. The action runs in either case.
 */
package bottombar;

import android.view.View;

import com.lanviren.taxi.passenger.widget.bottombar.BottomBarManager;

import app.bottombar.BottomBarItem;

/**
 * The action button of a no-internet bar: hides the bar, if it is still the one shown, then runs
 * the action.
 */
public final class NoInternetActionHandler implements View.OnClickListener {
    private final BottomBarManager manager;
    private final BottomBarItem item;
    private final BottomBarManager.Action action;

    public NoInternetActionHandler(BottomBarManager manager, BottomBarItem item, BottomBarManager.Action action) {
        this.manager = manager;
        this.item = item;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Compared by identity, so only this exact item counts.
        if (manager.getNoInternetSlot().getItem() == item) {
            manager.getHost().hideBottomBar();
        }
        // Runs after the hide step, whether or not the bar was hidden.
        action.getRunnable().run();
    }
}
