/*
 * Test helpers that run the app under Robolectric. They start screens from intents, follow a
 * launch through screens that finish themselves, read which screen was opened next, and drive
 * views by clicks, typing and swipes. The driving helpers idle the main looper afterwards, so
 * posted work has run before the test checks the screen.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.InMemoryTaxiServer;

import java.time.Duration;

/**
 * Starts screens the way Android does, for the tests.
 */
public final class AppRunner {
    private AppRunner() {
    }

    /** Resolves the manifest's MAIN/LAUNCHER intent, starts it and follows its route: the screen reached. */
    public static Activity startFromLauncher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = start(launch);
        // A screen that finishes during setup has passed control on, so the screen it started is
        // built next, until one stays open; every finishing screen must start another.
        while (screen.isFinishing()) {
            screen = start(shadowOf(screen).getNextStartedActivity());
        }
        return screen;
    }

    /** Starts the activity the intent names, through create, start and resume. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The manifest entry's class is loaded by name and must extend Activity.
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the activity opened last, or null. */
    public static String nextScreen(Activity activity) {
        // Taking the next started intent removes it from the queue, so a second call returns the
        // one after it. The name is the short form, such as .Foo for a class in the app's package.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** Drags a list's row sideways across the list, as a finger does, and lets it settle. */
    public static void swipe(View row) {
        View list = (View) row.getParent();
        // x runs 0, 20, …, 400, giving a DOWN at 0, nineteen MOVEs and an UP at 400; the event
        // time is also x, so the finger moves 20 pixels per millisecond.
        for (int x = 0; x <= 400; x += 20) {
            int action = x == 0 ? MotionEvent.ACTION_DOWN : x < 400 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Events go to the row's parent, 9 pixels below the row's top, so the list's own touch
            // handling sees the drag.
            list.dispatchTouchEvent(MotionEvent.obtain(0, x, action, x, row.getY() + 9, 0));
        }
        // Idling for a second lets the swipe's animations and posted work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks the view with this id and lets the answers it asks for arrive. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static InMemoryTaxiServer server() {
        // The cast requires the tests to run with the in-memory server.
        return (InMemoryTaxiServer) AppComponents.instance.server;
    }

    public static Account account() {
        return AppComponents.instance.account;
    }
}
