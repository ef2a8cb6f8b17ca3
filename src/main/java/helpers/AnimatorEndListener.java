/*
 * Only the end callback acts: it moves focus to the DoneButtonAnimator's additionalInfoContainer.
 * On Android a cancelled animator also calls onAnimationEnd, so the focus moves after a cancel as
 * well; the other callbacks do nothing.
 */
package helpers;

import android.animation.Animator;

import com.lanviren.taxi.passenger.view.PassengerRateTripActivity;

/**
 * Once the rate screen's transition has ended, the comment in its additional info takes the focus.
 */
public final class AnimatorEndListener implements Animator.AnimatorListener {
    private final PassengerRateTripActivity.DoneButtonAnimator animator;

    public AnimatorEndListener(PassengerRateTripActivity.DoneButtonAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.additionalInfoContainer.requestFocus();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
