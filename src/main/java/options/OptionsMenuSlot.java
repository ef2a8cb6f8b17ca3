package options;

/**
 * The items of a screen's options menu.
 */
public interface OptionsMenuSlot {
    /** Adds an item; the listener hears its taps. */
    void addItem(String title, Runnable listener);
}
