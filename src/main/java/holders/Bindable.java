package holders;

/**
 * Marks a list row holder that a list's items fill.
 */
public interface Bindable {
}
