/*
 * Nests a Callback type that adds nothing to ViewContract.ViewModelType but its name.
 */
package callbacks;

import contract.ViewContract;

/**
 * The view of a screen that only hosts a flow, such as the launcher.
 */
public interface ActivityCallbacks {
    interface Callback<T> extends ViewContract.ViewModelType<T> {
    }
}
