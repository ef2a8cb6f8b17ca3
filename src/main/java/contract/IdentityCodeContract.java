package contract;

import framework.ChildManager;

/**
 * The navigator type of the identity-code screen.
 */
public interface IdentityCodeContract extends ChildManager {
}
