/*
 * Sends warnings to the Android log under a fixed tag. In BaseMvpActivity, the tag is the screen's
 * class name.
 */
package app.activity;

import android.util.Log;

/**
 * Writes a screen's messages to the device log.
 */
public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void warn(String message) {
        Log.w(tag, message);
    }
}
