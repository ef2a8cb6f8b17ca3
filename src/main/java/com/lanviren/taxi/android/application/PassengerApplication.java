/*
 * Creates the shared AppComponents in Application.onCreate, which Android runs before any
 * activity, so screens can read AppComponents.instance.
 */
package com.lanviren.taxi.android.application;

import android.app.Application;

import app.AppComponents;

/**
 * The app: creates its components when it starts.
 */
public class PassengerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppComponents.instance = new AppComponents(this);
    }
}
