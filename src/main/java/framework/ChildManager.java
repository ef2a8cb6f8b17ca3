package framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens and closes screens for a presenter.
 */
public interface ChildManager {
    /** Opens a screen on top of the current one. */
    void open(Class<? extends Activity> screen, Bundle args);

    /** Opens a screen whose result comes back to the presenter with this request code. */
    void openForResult(Class<? extends Activity> screen, Bundle args, int requestCode);

    /** Opens a screen in place of every screen open now. */
    void restart(Class<? extends Activity> screen, Bundle args);

    /** Hands a system action, such as a dial or share intent, to the device. */
    void startIntent(Intent intent);

    /** Closes the current screen with a result for the screen that opened it. */
    void close(int resultCode, Intent data);

    /** The arguments the current screen was opened with; never null. */
    Bundle getArgs();
}
