/*
 * A mutable flag that records whether one row is swiped aside.
 */
package swipe;

/**
 * Whether a row is swiped aside.
 */
public class SwipeState {
    public boolean swiped;
}
