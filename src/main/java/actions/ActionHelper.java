/*
 * Registers an observer for the actions a screen's parts perform, by casting the screen to
 * BaseMvpActivity. Passing any other Activity makes the cast throw ClassCastException.
 */
package actions;

import android.app.Activity;

import java.util.function.Consumer;

import app.activity.BaseMvpActivity;

/**
 * Lets a screen's presenter see the actions that the screen's parts ask for.
 */
public final class ActionHelper {
    private ActionHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void observe(Activity screen, Consumer observer) {
        ((BaseMvpActivity<?, ?, ?>) screen).observeActions(observer);
    }
}
