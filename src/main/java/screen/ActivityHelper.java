/*
 * Holds static screen helpers for activities: setting the content layout directly or inside a
 * toolbar frame, reporting the top system-window inset, hiding a view or the keyboard, and
 * starting browser, dialer and e-mail intents. Intents go through one private start, which ignores
 * the case where no app can handle them.
 */
package screen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sa.com.rodud.client.R;

/**
 * Helpers of the screens: content layout, top inset, keyboard, and intents handed to other apps
 * (browser, dialer, e-mail).
 */
public class ActivityHelper {
    /**
     * Protected so ScreenLayout and ScreenUtils can extend the class; all members are static, so
     * no instance is needed.
     */
    protected ActivityHelper() {
    }

    public static void setLayout(Activity activity, int layoutRes) {
        activity.setContentView(layoutRes);
    }

    /** The screens' other names for setLayout. */
    public static void setContentLayout(Activity activity, int layoutRes) {
        setLayout(activity, layoutRes);
    }

    /**
     * A further alias of setLayout.
     */
    public static void setContentView(Activity activity, int layoutRes) {
        setLayout(activity, layoutRes);
    }

    /**
     * Sets the layout toolbar_screen, a toolbar whose navigation button goes back, and inflates
     * the screen's layout into its screen_content below the toolbar.
     */
    public static void setContentViewWithToolbar(Activity activity, int layoutRes) {
        // The frame layout has to be set first, because screen_content and screen_toolbar only
        // exist once it is in place.
        activity.setContentView(R.layout.toolbar_screen);
        ViewGroup content = activity.findViewById(R.id.screen_content);
        // attachToRoot is true, so the screen's layout is added straight into screen_content.
        activity.getLayoutInflater().inflate(layoutRes, content, true);
        Toolbar toolbar = activity.findViewById(R.id.screen_toolbar);
        // The navigation button acts as the system back.
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }

    /**
     * Calls the listener with the top system-window inset of the screen's content, now and
     * whenever the insets change. A later call replaces the listener.
     */
    public static void observeTopInset(Activity activity, Function1<? super Integer, Unit> listener) {
        View content = activity.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
            // The insets are returned unconsumed, so child views still receive them.
            listener.invoke(insets.getSystemWindowInsetTop());
            return insets;
        });
        // Asks for insets at once, so the listener is called without waiting for a change.
        ViewCompat.requestApplyInsets(content);
    }

    /** Hides (GONE) the view with this id, if the layout has it. */
    public static void hideView(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view's window token is used instead, which is the same
        // window.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void openUrl(Activity activity, String url) {
        // Uri.parse takes the string as given; its scheme decides which app opens it.
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void dial(Activity activity, String phone) {
        // ACTION_DIAL only fills the dialer and places no call; fromParts encodes the number as
        // the tel URI's part.
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }

    /** Opens an e-mail app with a new message to this address. */
    public static void sendEmail(Activity activity, String email, String subject, String body) {
        // The mailto URI keeps the intent to e-mail apps, and the address goes in the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(activity, intent);
    }

    /** Nothing happens when no app on the device takes the intent. */
    private static void start(Activity activity, Intent intent) {
        try {
            // Throws ActivityNotFoundException when no app on the device handles the intent.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles it.
        }
    }
}
