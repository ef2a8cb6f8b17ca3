/*
 * Carries out a presenter's screen navigation by starting and finishing activities through the
 * activity in the public field. Arguments travel as intent extras and come back through getArgs;
 * results are set with setResult just before finishing.
 */
package com.lanviren.taxi.android.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import screen.ScreenEvent;

/**
 * Opens and closes screens as activities of the activity that hosts the presenter now.
 */
public class AndroidChildManager implements ScreenEvent {
    /**
     * Must be set before any call, since every method goes through it.
     */
    public Activity activity;

    @Override
    public void open(Class<? extends Activity> screen, Bundle args) {
        activity.startActivity(intent(screen, args));
    }

    @Override
    public void openForResult(Class<? extends Activity> screen, Bundle args, int requestCode) {
        activity.startActivityForResult(intent(screen, args), requestCode);
    }

    @Override
    public void restart(Class<? extends Activity> screen, Bundle args) {
        // NEW_TASK with CLEAR_TASK leaves the target as the only screen, and finish ends this one
        // as well.
        activity.startActivity(intent(screen, args)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    @Override
    public void startIntent(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void close(int resultCode, Intent data) {
        activity.setResult(resultCode, data);
        activity.finish();
    }

    @Override
    public Bundle getArgs() {
        Bundle extras = activity.getIntent().getExtras();
        // An empty Bundle instead of null lets callers read keys without a null check; a missing
        // key then simply reads as null.
        return extras == null ? new Bundle() : extras;
    }

    private Intent intent(Class<? extends Activity> screen, Bundle args) {
        Intent intent = new Intent(activity, screen);
        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }
}
