/*
 * On attach the presenter shows both numbers and wires their buttons, reads the countdown length
 * from resources, and posts a one-second tick on the main looper. Each tick lowers left and
 * redraws the seconds and the progress. At zero the tick dials the main number; otherwise it posts
 * itself again. dial, done and release all remove pending ticks, so any of them stops the
 * countdown.
 */
package emergency;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.AppComponents;
import sa.com.rodud.client.R;
import screen.Presenter;

/**
 * The emergency countdown: when it runs out the main emergency number is dialled; either number
 * can be dialled at once, and done stops the countdown.
 */
public final class EmergencyPresenter extends Presenter<EmergencyView> {
    private final Resources resources;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The Runnable is kept in a field so that removeCallbacks gets the same instance that was
     * posted; a fresh method reference each time would not match it.
     */
    private final Runnable tick = this::tick;
    private int total;
    private int left;

    public EmergencyPresenter(AppComponents components) {
        this.resources = components.context.getResources();
    }

    @Override
    protected void onAttach(EmergencyView view) {
        String main = resources.getString(R.string.emergency_number_main);
        String second = resources.getString(R.string.emergency_number_second);
        view.getNumberContainer().setValue(resources.getString(R.string.emergency_call, main));
        view.getNumberContainer().setClickListener(() -> dial(main));
        view.getSecondNumberView().setValue(resources.getString(R.string.emergency_call, second));
        view.getSecondNumberView().setClickListener(() -> dial(second));
        view.getDoneButton().setClickListener(() -> {
            release();
            childManager.close(Activity.RESULT_OK, null);
        });
        total = resources.getInteger(R.integer.emergency_countdown_seconds);
        left = total;
        show();
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void release() {
        handler.removeCallbacks(tick);
    }

    private void tick() {
        left--;
        show();
        if (left == 0) {
            dial(resources.getString(R.string.emergency_number_main));
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    private void show() {
        view.getSecondsView().setValue(String.valueOf(left));
        // The remaining share as a percentage, using integer division: with total 10 and left 7
        // the result is 70; with left 3 it is 30.
        view.getProgressView().setValue(left * 100 / total);
    }

    /** Dialling ends the countdown. */
    private void dial(String number) {
        release();
        // ACTION_DIAL opens the dialler with the number filled in; it does not place the call
        // itself.
        childManager.startIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
