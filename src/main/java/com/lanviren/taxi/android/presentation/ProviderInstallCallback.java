/*
 * Receives the outcome of ProviderInstaller's asynchronous update for the launcher held by the
 * delegate.
 */
package com.lanviren.taxi.android.presentation;

import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

/**
 * Outcome of the Play services security-provider update: an error the user can resolve is shown
 * while the launcher is up; its result comes back with request code 1024.
 */
public class ProviderInstallCallback implements ProviderInstaller.ProviderInstallListener {
    private final LauncherDelegate<?, ?, ?> delegate;

    public ProviderInstallCallback(LauncherDelegate<?, ?, ?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProviderInstalled() {
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // The dialog needs a live activity, so it is shown only while the launcher is not
        // finishing; in every other case the error code is only logged.
        if (availability.isUserResolvableError(errorCode) && !delegate.activity.isFinishing()) {
            availability.showErrorDialogFragment(delegate.activity, errorCode, 1024);
        } else {
            delegate.activity.logger.warn("The security provider was not updated: error " + errorCode);
        }
    }
}
