/*
 * Stores the onboarding flag and the signed-in phone number in the given SharedPreferences. Being
 * signed in means only that a phone number is stored, and signOut removes it. Writes use apply, so
 * the in-memory values change at once and reach disk later.
 */
package app;

import android.content.SharedPreferences;

/**
 * What the app keeps of its user between starts: whether onboarding was seen and who is signed
 * in.
 */
public final class Account {
    private static final String ONBOARDING_SEEN = "onboarding_seen";
    private static final String PHONE = "account_phone";

    private final SharedPreferences preferences;

    public Account(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isOnboardingSeen() {
        // Stays false until setOnboardingSeen has run once. Nothing here sets it back.
        return preferences.getBoolean(ONBOARDING_SEEN, false);
    }

    public void setOnboardingSeen() {
        preferences.edit().putBoolean(ONBOARDING_SEEN, true).apply();
    }

    /** The phone number of the signed-in user, or null when nobody is signed in. */
    public String getPhone() {
        return preferences.getString(PHONE, null);
    }

    public boolean isSignedIn() {
        // Depends only on the stored phone, so signIn and signOut are the only switches.
        return getPhone() != null;
    }

    public void signIn(String phone) {
        // Overwrites any earlier number. The number's format is not checked here.
        preferences.edit().putString(PHONE, phone).apply();
    }

    public void signOut() {
        preferences.edit().remove(PHONE).apply();
    }
}
