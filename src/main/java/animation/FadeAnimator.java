package animation;

import android.animation.ValueAnimator;

/**
 * The fade of a ProgressPlaceholder: its animated value is the placeholder's alpha (see
 * ProgressUpdateListener, mode 1).
 */
public final class FadeAnimator extends ValueAnimator {
}
