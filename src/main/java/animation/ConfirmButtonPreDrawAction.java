/*
 * Slides a button into view the first time it is about to be drawn. The button is moved down by
 * another view's measured height and then animated back to its laid-out position. The
 * select-on-map screen's animationDone flag is also set.
 */
package animation;

import android.view.View;

import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity;

/**
 * Runs once before the select-on-map confirm button is first drawn: slides the button up from
 * below by the measured view's height, and marks the animation done on the screen.
 */
public final class ConfirmButtonPreDrawAction implements Runnable {
    private final View measured;
    private final PassengerSelectOnMapActivity activity;
    private final View button;

    public ConfirmButtonPreDrawAction(View measured, PassengerSelectOnMapActivity activity, View button) {
        this.measured = measured;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        // This runs before drawing, so the height is already measured. For example, a measured
        // view 120 px tall puts the button 120 px below its place, and it then rises to 0.
        button.setTranslationY(measured.getHeight());
        button.animate().translationY(0f).start();
        // Set as soon as the animation starts, not when it ends.
        activity.animationDone = true;
    }
}
