package app;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import server.InMemoryTaxiServer;

/** Short forms for screen tests: act on a view by id and let answers arrive; read a view. */
public final class Ui {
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
        return (InMemoryTaxiServer) AppComponents.instance.server;
    }

    public static Account account() {
        return AppComponents.instance.account;
    }
}
