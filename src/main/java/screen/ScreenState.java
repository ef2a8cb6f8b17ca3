package screen;

import framework.Actor;

/**
 * The presenter type of the screens.
 */
public interface ScreenState extends Actor<Object> {
}
