package options;

/**
 * The items of a screen's options menu.
 */
public interface OptionsMenuSlot {
}
