package helpers;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import screen.ActivityHelper;

/** The screens' names for ActivityHelper's calls; each hands on to it. */
public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    public static void setLayout(Activity activity, int layoutRes) {
        ActivityHelper.setLayout(activity, layoutRes);
    }

    public static void setContentLayout(Activity activity, int layoutRes) {
        ActivityHelper.setLayout(activity, layoutRes);
    }

    public static void applyLayout(Activity activity, int layoutRes) {
        ActivityHelper.setLayout(activity, layoutRes);
    }

    public static void inflateLayout(Activity activity, int layoutRes) {
        ActivityHelper.setLayout(activity, layoutRes);
    }

    public static void observeTopInset(Activity activity, Function1<? super Integer, Unit> listener) {
        ActivityHelper.observeTopInset(activity, listener);
    }

    public static void doOnTopInset(Activity activity, Function1<? super Integer, Unit> listener) {
        ActivityHelper.observeTopInset(activity, listener);
    }

    public static void setOnTopInsetListener(Activity activity, Function1<? super Integer, Unit> listener) {
        ActivityHelper.observeTopInset(activity, listener);
    }

    public static void hideView(Activity activity, int id) {
        ActivityHelper.hideView(activity, id);
    }

    public static void setup(Activity activity, int id) {
        ActivityHelper.hideView(activity, id);
    }

    public static void bindPlaceholder(Activity activity, int id) {
        ActivityHelper.hideView(activity, id);
    }

    public static void hideKeyboard(Activity activity) {
        ActivityHelper.hideKeyboard(activity);
    }

    public static void openUrl(Activity activity, String url) {
        ActivityHelper.openUrl(activity, url);
    }

    public static void dial(Activity activity, String phone) {
        ActivityHelper.dial(activity, phone);
    }

    public static void sendEmail(Activity activity, String email, String subject, String body) {
        ActivityHelper.sendEmail(activity, email, subject, body);
    }

    public static void composeEmail(Activity activity, String email, String subject, String body) {
        ActivityHelper.sendEmail(activity, email, subject, body);
    }
}
