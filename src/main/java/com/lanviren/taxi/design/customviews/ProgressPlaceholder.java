/*
 * A placeholder view that fills its whole drawing area with a horizontal gradient: an edge color
 * at both ends and a middle color at the centre, taken from the theme each time the size changes.
 * An endless linear animator runs while the view is visible and is cancelled when it becomes
 * hidden or leaves the window. A second, one-way fade animator shares the view's update listeners.
 * Both listener sets are added when the view attaches and removed when it detaches. The paint's
 * shader takes the shared matrix as its local transform, so the drawn band depends on that matrix.
 */
package com.lanviren.taxi.design.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;

import animation.FadeAnimator;

import theme.ThemeProvider;

import animation.ProgressUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import sa.com.rodud.client.R;

public final class ProgressPlaceholder extends View {
    public final Rect bounds;
    /**
     * Starts false, so visibility callbacks from the superclass constructor reach the animator
     * only once this constructor has finished.
     */
    public boolean attached;
    public LinearGradient gradient;
    public final FadeAnimator fadeAnimator;
    public final ValueAnimator animator;
    public final Matrix matrix;
    public final Paint paint;
    /**
     * The last visibility seen by onVisibilityChanged, first captured from the view's own
     * visibility during construction.
     */
    public int savedVisibility;

    public ProgressPlaceholder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "ofFloat(0f, 1f)");
        this.animator = valueAnimator;
        this.matrix = new Matrix();
        this.paint = new Paint();
        this.bounds = new Rect();
        float[] values = {0.0f, 1.0f};
        Intrinsics.checkNotNullParameter(values, "values");
        FadeAnimator fade = new FadeAnimator();
        // The fade runs once from 0 to 1, and copyOf gives the animator its own two-element array.
        fade.setFloatValues(Arrays.copyOf(values, 2));
        this.fadeAnimator = fade;
        this.savedVisibility = getVisibility();
        getVisibility();
        // One 0-to-1 pass lasts this integer resource in milliseconds, and the same pass restarts
        // each time it ends.
        this.animator.setDuration(getResources().getInteger(R.integer.infinity_progress_animation_duration));
        // The 0 to 1 run loops linearly until it is cancelled.
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator.setInterpolator(new LinearInterpolator());
        this.fadeAnimator.setDuration(getResources().getInteger(R.integer.infinity_progress_fade_duration));
        // Visibility callbacks that arrive before construction is complete are ignored.
        this.attached = true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are added again on each attach. Detach removes all of them, so repeated attach
        // and detach cycles do not stack duplicate listeners.
        this.animator.addUpdateListener(new ProgressUpdateListener(this, 0));
        this.fadeAnimator.addUpdateListener(new ProgressUpdateListener(this, 1));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loop stops off the window; attaching again reports the visibility, which restarts it.
        this.animator.cancel();
        this.animator.removeAllUpdateListeners();
        this.fadeAnimator.removeAllUpdateListeners();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // getDrawingRect includes the scroll offset, so the rectangle covers exactly the visible
        // area that the shader paints.
        getDrawingRect(this.bounds);
        canvas.drawRect(this.bounds, this.paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        ThemeProvider.Companion themes = ThemeProvider.ThemeInstance;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ThemeProvider theme = themes.provide(context);
        // The gradient is rebuilt from the current theme on every size change, so the colors
        // follow the theme each time the view is laid out again.
        int edgeColor = theme.colors.colorAt(5);
        int[] colors = {edgeColor, theme.colors.colorAt(6), edgeColor};
        float[] positions = {0.0f, 0.5f, 1.0f};
        // The gradient spans x = 0 to the full width. For a width of 300 the edge color sits at 0
        // and 300 and the middle color at 150. REPEAT tiles that band beyond the width, so a
        // shifted local matrix wraps the band around instead of leaving a gap.
        this.gradient = new LinearGradient(0.0f, 0.0f, (float) getWidth(), 0.0f, colors, positions, Shader.TileMode.REPEAT);
        LinearGradient linearGradient = this.gradient;
        Intrinsics.checkNotNull(linearGradient);
        // Until this first size change the paint has no shader.
        linearGradient.setLocalMatrix(this.matrix);
        this.paint.setShader(this.gradient);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        if (this.attached) {
            int saved = this.savedVisibility;
            // A visibility that differs from the last one seen is recorded, starting from the one
            // captured at construction.
            if (visibility != saved) {
                this.savedVisibility = visibility;
            }
            // 0 is View.VISIBLE. INVISIBLE and GONE both cancel the loop, and start() on a running
            // animator restarts it from 0.
            if (visibility == 0) {
                this.animator.start();
            } else {
                this.animator.cancel();
            }
        }
    }

    public static final int INITIAL_VALUE = 0;
}
