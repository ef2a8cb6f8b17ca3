/*
 * Adapts two Kotlin no-argument functions to Android's view-animation listener, so Kotlin callers
 * can pass lambdas directly.
 */
package utils;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one function when a view animation starts and another when it ends.
 */
public final class AnimationCallbacks implements Animation.AnimationListener {
    private final Function0<Unit> onStart;
    private final Function0<Unit> onEnd;

    public AnimationCallbacks(Function0<Unit> onStart, Function0<Unit> onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        onStart.invoke();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onEnd.invoke();
    }

    /**
     * Repeats call neither function, so on a repeating animation onStart runs once and onEnd runs
     * only when the animation finally ends.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
