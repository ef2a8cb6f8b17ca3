package selectonmap;

import framework.ChildManager;

/**
 * The navigator type of the select-on-map screen.
 */
public interface SelectOnMapChildManager extends ChildManager {
}
