/*
 * Marks the panel shown right after starting the slide, not when it ends. The start offset is the
 * measured view's height at run time, and the animator's default duration applies.
 */
package mainview;

import android.view.View;

import com.lanviren.taxi.passenger.view.PassengerMainActivity;

/**
 * Runs once before the main screen's bottom panel is first drawn: slides the panel up from below
 * by the measured view's height, and marks the panel shown on the screen.
 */
public final class BottomPanelReveal implements Runnable {
    private final View measured;
    private final View panel;
    private final PassengerMainActivity activity;

    public BottomPanelReveal(View measured, View panel, PassengerMainActivity activity) {
        this.measured = measured;
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public void run() {
        panel.setTranslationY(measured.getHeight());
        panel.animate().translationY(0f).start();
        activity.setBottomFragmentShown(true);
    }
}
