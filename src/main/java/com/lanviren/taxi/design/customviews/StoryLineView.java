/*
 * A step indicator drawn as one horizontal row of equal line segments with fixed gaps between
 * them. Segments before currentStep use the active paint and the rest use the inactive one. The
 * current segment is then overdrawn in the active paint across the fraction given by progress.
 * Nothing is drawn once currentStep reaches stepsCount.
 */
package com.lanviren.taxi.design.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import theme.ThemeProvider;

import kotlin.jvm.internal.Intrinsics;

import sa.com.rodud.client.R;

public final class StoryLineView extends View {
    public final Paint activePaint;
    public int currentStep;
    public final Paint inactivePaint;
    public float progress;
    public final float stepSpacing;
    /**
     * Starts at 1, so the segment width never divides by zero before a count is set.
     */
    public int stepsCount = 1;

    public StoryLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ThemeProvider.Companion themes = ThemeProvider.ThemeInstance;
        Context viewContext = getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        ThemeProvider theme = themes.provide(viewContext);
        this.inactivePaint = createPaint(theme.getPalette().colorAt(1));
        this.activePaint = createPaint(theme.colors.colorAt(6));
        this.stepSpacing = getResources().getDimension(R.dimen.size_4XS);
    }

    public final Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setStrokeWidth(getResources().getDimension(R.dimen.contour_size_S));
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int current = this.currentStep;
        int count = this.stepsCount;
        // With a count of 0 or less, or a step at or past the count, the view draws nothing.
        if (current < count) {
            float gaps = ((float) count) - 1.0f;
            float spacing = this.stepSpacing;
            // For example, a width of 100, 3 steps and a spacing of 5 give 2 gaps and segments
            // (100 - 10) / 3 = 30 wide, starting at 0, 35 and 70.
            float segmentWidth = (((float) canvas.getWidth()) - (gaps * spacing)) / ((float) this.stepsCount);
            float centerY = ((float) canvas.getHeight()) / 2.0f;
            int segments = this.stepsCount;
            int index = 0;
            while (index < segments) {
                int next = index + 1;
                float offset = ((float) index) * spacing;
                float start = (((float) index) * segmentWidth) + offset;
                canvas.drawLine(start, centerY, start + segmentWidth, centerY, index < this.currentStep ? this.activePaint : this.inactivePaint);
                index = next;
            }
            float stepOffset = ((float) this.currentStep) * segmentWidth;
            float stepStart = (((float) this.currentStep) * spacing) + stepOffset;
            // Continuing that example, step 1 with progress 0.5 draws the active line from 35 to
            // 50, half of the second segment.
            canvas.drawLine(stepStart, centerY, stepStart + (segmentWidth * this.progress), centerY, this.activePaint);
        }
    }

    /**
     * Only the count changes here. currentStep is not clamped against the new count.
     */
    public final void setStepsCount(int count) {
        this.stepsCount = count;
        invalidate();
    }
}
