/*
 * Subclasses read stateSets and values as parallel lists. Both are filled in the order addState is
 * called, with one state set and one value per call, and build turns them into a state list.
 */
package drawables;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects values for view states and builds a state list from them. Each state argument of
 * addState is required to be true, required to be false, or ignored when null; as in any state
 * list, the first entry that matches is used.
 *
 * @param <V> the value given for a state
 * @param <R> the state list built
 */
public abstract class StateBuilder<V, R> {
    protected final List<int[]> stateSets = new ArrayList<>();
    protected final List<V> values = new ArrayList<>();

    /**
     * For example, pressed true, enabled false and the rest null give {state_pressed,
     * -state_enabled}. All null gives an empty set, which matches every state, so it should be
     * added last or it will hide the later entries.
     */
    public void addState(V value, Boolean pressed, Boolean focused, Boolean enabled, Boolean checked,
                         Boolean activated, Boolean selected, Boolean hovered) {
        List<Integer> states = new ArrayList<>();
        add(states, android.R.attr.state_pressed, pressed);
        add(states, android.R.attr.state_focused, focused);
        add(states, android.R.attr.state_enabled, enabled);
        add(states, android.R.attr.state_checked, checked);
        add(states, android.R.attr.state_activated, activated);
        add(states, android.R.attr.state_selected, selected);
        add(states, android.R.attr.state_hovered, hovered);
        int[] stateSet = new int[states.size()];
        for (int i = 0; i < stateSet.length; i++) {
            stateSet[i] = states.get(i);
        }
        stateSets.add(stateSet);
        values.add(value);
    }

    public abstract R build();

    /**
     * A negated attribute id is how state lists express that a state must be off.
     */
    private static void add(List<Integer> states, int state, Boolean required) {
        if (required != null) {
            states.add(required ? state : -state);
        }
    }
}
