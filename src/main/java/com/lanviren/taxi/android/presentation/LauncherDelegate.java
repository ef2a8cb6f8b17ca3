/*
 * Holds the launcher activity, its LaunchConfig and its layout id. proceed picks the first screen
 * from the account and opens it through the presenter's child manager, then finishes the launcher
 * so it is not left behind that screen.
 */
package com.lanviren.taxi.android.presentation;

import android.app.Activity;

import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity;
import com.lanviren.taxi.passenger.view.PassengerAuthActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import app.Account;
import app.AppComponents;
import app.activity.BaseMvpActivity;
import launch.LaunchConfig;

/**
 * The launch flow: once the launcher is up it opens the first screen, onboarding when it has not
 * been seen, else sign-in when nobody is signed in, else the main screen.
 */
public class LauncherDelegate<A, C, V> {
    public final BaseMvpActivity<A, C, V> activity;
    public final LaunchConfig config;
    public final int layoutId;
    /** The first screen has been opened and the launcher is on its way out. */
    public boolean running;

    public LauncherDelegate(BaseMvpActivity<A, C, V> activity, LaunchConfig config, int layoutId) {
        this.activity = activity;
        this.config = config;
        this.layoutId = layoutId;
    }

    public void proceed() {
        // Repeated calls, or a call while the launcher is already closing, open nothing, so the
        // first screen opens at most once.
        if (running || activity.isFinishing()) {
            return;
        }
        running = true;
        // Needs the activity's binding to hold its actor, so this can only run after bind.
        activity.binding.actor.getChildManager().open(firstScreen(AppComponents.instance.account), null);
        activity.finish();
    }

    static Class<? extends Activity> firstScreen(Account account) {
        // Onboarding is checked first, so a user who is not signed in and has not seen onboarding
        // gets onboarding.
        if (!account.isOnboardingSeen()) {
            return CustomerOnboardingActivity.class;
        }
        if (!account.isSignedIn()) {
            return PassengerAuthActivity.class;
        }
        return PassengerMainActivity.class;
    }
}
