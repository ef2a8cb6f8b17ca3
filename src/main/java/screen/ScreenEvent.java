package screen;

import framework.ChildManager;

/**
 * The navigator type of the screens.
 */
public interface ScreenEvent extends ChildManager {
}
