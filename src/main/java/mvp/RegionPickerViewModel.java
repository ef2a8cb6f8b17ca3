package mvp;

import framework.ChildManager;

/**
 * The navigator type of the region picker.
 */
public interface RegionPickerViewModel extends ChildManager {
}
