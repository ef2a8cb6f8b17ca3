/*
 * Holds one view and forwards every change straight to ViewVisibility.setVisible, so the latest
 * call decides the view's state.
 */
package listeners;

import android.view.View;

import viewutil.ViewVisibility;

/**
 * Shows a view while the content of a map pin is visible and hides it otherwise (see
 * AnimatedPinView).
 */
public final class ContentVisibilityListener {
    private final View view;

    public ContentVisibilityListener(View view) {
        this.view = view;
    }

    public void onContentVisibilityChanged(boolean visible) {
        ViewVisibility.setVisible(view, visible);
    }
}
