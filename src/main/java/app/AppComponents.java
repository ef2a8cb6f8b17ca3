/*
 * Builds the app-wide objects once at start and exposes them through a static instance. The
 * constructor creates the in-memory server and the account over the default preferences, records
 * the installed version, and then registers a presenter supplier for each screen activity. Screens
 * ask createPresenter for a fresh presenter, whose child manager may also be given the activity.
 * The single order draft is shared by everything that reads this object.
 */
package app;

import android.app.Activity;
import android.content.Context;

import com.lanviren.taxi.android.application.AndroidChildManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import build.AppVersion;
import order.OrderDraft;
import preferences.PreferenceStore;
import screen.Presenter;
import screen.ScreenState;
import server.InMemoryTaxiServer;
import server.TaxiServer;

/**
 * What the app is made of: created when the app starts, it holds the account and the presenter
 * of each screen.
 */
public final class AppComponents {
    /** Set by the Application when the app starts. */
    public static AppComponents instance;

    public final Context context;
    public final Account account;
    public final TaxiServer server;
    /** The order being put together. */
    public final OrderDraft order = new OrderDraft();
    private final Map<Class<?>, Supplier<? extends ScreenState>> presenters = new HashMap<>();

    public AppComponents(Context context) {
        this.context = context;
        // Created before any presenter can be made, and given the app context.
        this.server = new InMemoryTaxiServer(context);
        this.account = new Account(PreferenceStore.getDefault(context));
        // Sets the static version before registration, so presenters built later can read it.
        AppVersion.current = AppVersion.of(context);
        // Runs last, after every field is set. The suppliers only capture this object and build
        // nothing until createPresenter calls them.
        Presenters.registerAll(this);
    }

    /** Each screen's presenter is registered here, by the screen's activity class. */
    public void register(Class<? extends Activity> screen, Supplier<? extends ScreenState> presenter) {
        // A second registration for the same class replaces the first.
        presenters.put(screen, presenter);
    }

    /** The presenter for a screen; a plain one when the screen has none of its own. */
    public ScreenState createPresenter(Activity screen) {
        // Looked up by the exact runtime class, so a subclass of a registered activity gets the
        // plain presenter.
        Supplier<? extends ScreenState> factory = presenters.get(screen.getClass());
        // Each call builds a new presenter; nothing is cached here.
        ScreenState presenter = factory != null ? factory.get() : new Presenter<>();
        // Only a child manager of this type has the activity set; any other manager is left as it
        // is.
        if (presenter.getChildManager() instanceof AndroidChildManager) {
            ((AndroidChildManager) presenter.getChildManager()).activity = screen;
        }
        return presenter;
    }
}
