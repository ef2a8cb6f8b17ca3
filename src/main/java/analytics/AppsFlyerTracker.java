/*
 * Holds a static flag, false until assigned, that says whether tracking started. The private
 * constructor prevents instances.
 */
package analytics;

/**
 * Whether AppsFlyer tracking was started; only with an API key.
 */
public final class AppsFlyerTracker {
    public static boolean enabled;

    private AppsFlyerTracker() {
    }
}
