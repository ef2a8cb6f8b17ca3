/*
 * Sets the details flag on the activity before starting the slide, so the flag is already true
 * while the button is still moving.
 */
package listeners;

import android.view.View;

import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;

/**
 * Runs once before the confirm-order screen's details button is first drawn: marks the details
 * as shown and slides the button up into place from the height of the given view.
 */
public final class DetailsPeekAnimation implements Runnable {
    private static final long DURATION_MS = 300;
    private final View view;
    private final PassengerConfirmOrderActivity activity;
    private final View button;

    public DetailsPeekAnimation(View view, PassengerConfirmOrderActivity activity, View button) {
        this.view = view;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        activity.setDetailsShown(true);
        // The height is read at run time. A view 480 px tall puts the button 480 px below its
        // place, and it rises over 300 ms; a height of 0 leaves nothing to slide.
        button.setTranslationY(view.getHeight());
        button.animate().translationY(0f).setDuration(DURATION_MS).start();
    }
}
