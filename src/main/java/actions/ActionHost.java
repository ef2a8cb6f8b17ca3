/*
 * Defines the one-method channel through which views hand a screen an Action. The host runs each
 * Action with the Activity and a request code.
 */
package actions;

import android.app.Activity;

/**
 * The channel through which a screen's parts ask the screen to act, such as going back or
 * starting an activity for a result.
 */
public interface ActionHost {
    void perform(Action action);

    /**
     * Something a screen does; a result it asks for comes back with the request code.
     */
    interface Action {
        void run(Activity screen, int requestCode);
    }
}
