/*
 * setSwiped does nothing unless an implementer overrides it.
 */
package swipe;

/**
 * A list row that can be swiped aside.
 */
public interface Swipeable {
    boolean isSwiped();

    default void setSwiped(boolean swiped) {
    }
}
