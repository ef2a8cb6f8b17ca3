/*
 * Changes a view's height over time by writing each value of a ValueAnimator into the view's
 * layout params. Both directions end by restoring WRAP_CONTENT, so the view sizes itself again
 * afterwards, and by setting the final visibility.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates a view's height to collapse it (then gone) or expand it (from gone to its wrapped
 * height).
 */
public final class AnimationHelper {
    /**
     * Holds only static helpers and is never created.
     */
    private AnimationHelper() {
    }

    public static void collapse(View view, int durationMs) {
        // Starts from the current laid-out height, so a view that has not been laid out yet
        // collapses from 0.
        animateHeight(view, view.getHeight(), 0, durationMs, View.GONE);
    }

    public static void expand(View view, int durationMs) {
        // The parent must be a View and already laid out, so that its width is known.
        View parent = (View) view.getParent();
        // The width the view can fill is the parent's width minus its left and right padding.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Measured with that exact width and an unbounded height, so measuredHeight is the height
        // the view would wrap to.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Set to 0 before the view becomes visible, so it appears collapsed instead of showing at
        // full height for one frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, view.getMeasuredHeight(), durationMs, View.VISIBLE);
    }

    /** At the end the view gets its wrapped height back and the given visibility. */
    private static void animateHeight(View view, int from, int to, int durationMs, int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            // Each frame writes the animated height and requests layout so that the change is
            // drawn.
            view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // WRAP_CONTENT afterwards lets later content changes resize the view; after a
                // collapse the view keeps it too but is GONE, so it takes no space.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setVisibility(endVisibility);
                view.requestLayout();
            }
        });
        animator.start();
    }
}
