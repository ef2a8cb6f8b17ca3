/*
 * Handles the SMS-retrieved broadcast of Play services' SMS User Consent API by starting the
 * consent screen that the broadcast carries. Other actions, missing extras, a status other than
 * success (a timeout, for example) and a missing consent intent are all ignored. Only a retrieved
 * message therefore reaches the activity.
 */
package sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * When Play services has retrieved an SMS, asks the user's consent to read it: the consent
 * screen's result, with the message, comes back to the activity with request code 10.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    public static final int CONSENT_REQUEST_CODE = 10;

    private final Activity activity;

    public SmsBroadcastReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        Intent consent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS && consent != null) {
            // The activity's onActivityResult then receives request code 10; when the user
            // approves, the result data holds the message text.
            activity.startActivityForResult(consent, CONSENT_REQUEST_CODE);
        }
    }
}
