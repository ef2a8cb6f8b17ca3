/*
 * Wraps another click listener with a time check on SystemClock.elapsedRealtime, which counts time
 * since boot and so does not jump when the wall clock is changed.
 */
package click;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on unless it comes within half a second of the last one passed on, so a double
 * tap acts once.
 */
public final class SafeClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;

    private final View.OnClickListener listener;
    /**
     * Starts one interval in the past so the first click always passes, even at uptime 0: 0 -
     * (-500) = 500.
     */
    private long lastClickTime = -INTERVAL_MS;

    public SafeClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks leave the time unchanged, so the window counts from the last click that
        // was passed on.
        if (now - lastClickTime >= INTERVAL_MS) {
            lastClickTime = now;
            listener.onClick(view);
        }
    }
}
