/*
 * Draws the map pin and reports whether its content should show. setEnabled and a change of the
 * pin's own visibility both recompute that flag. onDraw reads isEnabled on every draw to pick the
 * colour, so a change of the enabled state needs only the redraw and the notify that setEnabled
 * does.
 */
package com.lanviren.taxi.design.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import listeners.ContentVisibilityListener;
import theme.ThemeProvider;

/**
 * The pin at the centre of a map: a round head on a stem, in the accent colour, muted while
 * disabled. Its content (such as an estimate shown on the head) is visible while the pin is
 * visible and enabled; the content visibility listener is told of every change.
 */
public final class AnimatedPinView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ContentVisibilityListener contentVisibilityListener;

    public AnimatedPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener is called at once with the current content visibility. */
    public void setOnContentVisibilityListener(ContentVisibilityListener listener) {
        contentVisibilityListener = listener;
        notifyContentVisibility();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The colour depends on isEnabled, so the pin is redrawn at once.
        invalidate();
        notifyContentVisibility();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes. Only the pin's own
        // change notifies, and getVisibility reads only the pin's own flag.
        if (changedView == this) {
            notifyContentVisibility();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ThemeProvider theme = ThemeProvider.ThemeInstance.provide(getContext());
        paint.setColor(isEnabled() ? theme.accentColor() : theme.mutedColor());
        float centerX = getWidth() / 2f;
        // The head must fit both the width and a quarter of the height. For a 40 by 100 px view
        // the radius is min(20, 25) = 20, so the head is centred at (20, 20), and the stem, 20 / 3
        // px wide, runs from there to the bottom.
        float radius = Math.min(getWidth() / 2f, getHeight() / 4f);
        canvas.drawCircle(centerX, radius, radius, paint);
        paint.setStrokeWidth(radius / 3f);
        canvas.drawLine(centerX, radius, centerX, getHeight(), paint);
    }

    private void notifyContentVisibility() {
        if (contentVisibilityListener != null) {
            contentVisibilityListener.onContentVisibilityChanged(getVisibility() == VISIBLE && isEnabled());
        }
    }
}
