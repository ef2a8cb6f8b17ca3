/*
 * Warms the default preference store by reading all of it; the map that getAll answers is not
 * kept.
 */
package startup;

import android.content.Context;

import preferences.PreferenceStore;

/**
 * Work done once at start, off the main thread: reads the stored settings from disk so that the
 * first screen finds them loaded.
 */
public class StartupTask implements Runnable {
    private final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        PreferenceStore.getDefault(context).getAll();
    }
}
