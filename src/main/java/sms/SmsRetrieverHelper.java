/*
 * Ties a screen to its SMS consent receiver. The receiver is made on first access and reused after
 * that, so the instance that is registered is the one later unregistered.
 */
package sms;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The SMS user-consent flow of a screen: the screen starts the consent request and registers the
 * receiver while it is shown.
 */
public class SmsRetrieverHelper {
    public final Activity activity;
    public final Lazy<SmsBroadcastReceiver> receiver;

    public SmsRetrieverHelper(Activity activity) {
        this.activity = activity;
        this.receiver = LazyKt.lazy(() -> new SmsBroadcastReceiver(activity));
    }
}
