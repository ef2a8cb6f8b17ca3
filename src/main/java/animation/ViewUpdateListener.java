/*
 * Copies each frame's animated value onto a view, choosing the property by the value's type. An
 * Integer on a TextView becomes the text colour, and a Float becomes the layout height.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies an animated value to a view: an Integer is a text colour (ARGB) for a TextView, a Float
 * is a height in pixels.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public ViewUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        // An Integer on a view that is not a TextView matches neither branch and is ignored.
        if (value instanceof Integer && view instanceof TextView) {
            ((TextView) view).setTextColor((Integer) value);
        } else if (value instanceof Float) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Rounds to the nearest pixel, so 48.6 becomes 49. Setting the params back then
            // requests a new layout with that height.
            params.height = Math.round((Float) value);
            view.setLayoutParams(params);
        }
    }
}
