/*
 * Implements Function0 so the ref can be built on demand; each invoke makes a new ToolbarRef for
 * the same activity.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import views.ToolbarRef;

/**
 * Makes the ref of the activity's toolbar, once its layout is set.
 */
public final class ToolbarInitializer implements Function0<ToolbarRef> {
    private final Activity activity;

    public ToolbarInitializer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ToolbarRef invoke() {
        return new ToolbarRef(activity);
    }
}
