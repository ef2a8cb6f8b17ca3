/*
 * Collects state sets and colours in two parallel lists, in the order added, and hands both to
 * ColorStateList.
 */
package theming;

import android.content.res.ColorStateList;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a ColorStateList from colours for the enabled or disabled state and a default colour;
 * the first entry that matches is used.
 */
public final class StateColorBuilder {
    private final List<int[]> stateSets = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();

    /** The colour while the view is enabled (true) or disabled (false). */
    public void add(int color, boolean enabled) {
        // A negative attribute id matches when that state is absent, which here means disabled.
        stateSets.add(new int[]{enabled ? android.R.attr.state_enabled : -android.R.attr.state_enabled});
        colors.add(color);
    }

    /** The colour for any state. */
    public void add(int color) {
        // The empty set matches every state, so entries added after it are never used. For
        // example, add(grey, false) followed by add(blue) gives grey when disabled and blue
        // otherwise.
        stateSets.add(new int[0]);
        colors.add(color);
    }

    public ColorStateList build() {
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
        }
        return new ColorStateList(stateSets.toArray(new int[0][]), colorArray);
    }
}
