/*
 * Fades a trip card's cover while a value animator runs. On each frame the cover's alpha is set to
 * one minus the animated value.
 */
package animations;

import android.animation.ValueAnimator;

import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

/**
 * Fades out a trip card's cover over its map as the animated value goes from 0 to 1.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PassengerTripsActivity.TripCardViewHolder holder;

    public FadeUpdateListener(PassengerTripsActivity.TripCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A value of 0.3 gives alpha 0.7. The animator must produce Float values, or the cast
        // throws.
        holder.fadeView.setAlpha(1f - (Float) animation.getAnimatedValue());
    }
}
