/*
 * Writes a rating into a RatingBar and reports only changes the user makes. A null rating shows 0
 * stars, and the fromUser check keeps setValue from reaching the listener. A null listener clears
 * it.
 */
package inputs;

import android.app.Activity;
import android.widget.RatingBar;

import java.util.function.Consumer;

import slots.ValueSlot;
import widget.ViewRef;

/**
 * Binds a rating to a RatingBar; the listener gets the ratings the user gives.
 */
public class RatingBarRef extends ViewRef<RatingBar> implements ValueSlot<Float> {
    public RatingBarRef(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(Float rating) {
        view.setRating(rating == null ? 0f : rating);
    }

    @Override
    public void setValueListener(Consumer<Float> listener) {
        view.setOnRatingBarChangeListener(listener == null ? null : (bar, rating, fromUser) -> {
            if (fromUser) {
                listener.accept(rating);
            }
        });
    }
}
