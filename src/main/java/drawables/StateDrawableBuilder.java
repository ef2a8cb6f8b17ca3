/*
 * Replays the collected entries into a new StateListDrawable in insertion order; each call to
 * build returns a new drawable.
 */
package drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a StateListDrawable from drawables given per view state.
 */
public final class StateDrawableBuilder extends StateBuilder<Drawable, StateListDrawable> {
    @Override
    public StateListDrawable build() {
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < values.size(); i++) {
            drawable.addState(stateSets.get(i), values.get(i));
        }
        return drawable;
    }
}
