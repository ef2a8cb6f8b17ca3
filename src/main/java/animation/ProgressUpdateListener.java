/*
 * Updates a shimmer placeholder on each animation frame, in one of two modes. Mode 0 slides the
 * gradient's shared matrix across the view and redraws it. Any other mode copies the animated
 * value into the view's alpha.
 */
package animation;

import android.animation.ValueAnimator;

import com.lanviren.taxi.design.customviews.ProgressPlaceholder;

/**
 * Drives a ProgressPlaceholder. Mode 0 (loop step) shifts the shimmer gradient by the animated
 * fraction of the view's width; mode 1 (fade) sets the animated value as the view's alpha.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ProgressPlaceholder placeholder;
    private final int mode;

    public ProgressUpdateListener(ProgressPlaceholder placeholder, int mode) {
        this.placeholder = placeholder;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Any mode other than 0 takes the fade branch.
        if (mode == 0) {
            // A fraction of 0.25 on a 400 px wide view moves the gradient 100 px to the right. The
            // same matrix is reused on every frame.
            placeholder.matrix.setTranslate(animation.getAnimatedFraction() * placeholder.getWidth(), 0f);
            // With no gradient yet, the matrix is still updated and the view is still invalidated.
            if (placeholder.gradient != null) {
                placeholder.gradient.setLocalMatrix(placeholder.matrix);
            }
            placeholder.invalidate();
        } else {
            // The animator must produce Float values here, or the cast throws.
            placeholder.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
