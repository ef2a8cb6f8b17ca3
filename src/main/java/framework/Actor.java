/*
 * The default methods do nothing, so a presenter overrides only the steps it needs.
 * getChildManager has no default, and it is how the presenter opens and closes screens.
 */
package framework;

import android.content.Intent;

/**
 * A screen's presenter: the framework attaches it to the screen's view when the screen is created,
 * hands it the results of the screens it opened, and releases it when the screen closes.
 */
public interface Actor<T> {
    ChildManager getChildManager();

    default void attach(T view) {
    }

    default void onResult(int requestCode, int resultCode, Intent data) {
    }

    /** The screen is in front again, for instance after a screen it opened has closed. */
    default void resume() {
    }

    default void release() {
    }
}
