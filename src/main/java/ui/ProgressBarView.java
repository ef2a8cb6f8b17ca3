package ui;

import java.util.function.BiConsumer;

import slot.ViewSlot;

/**
 * The progress bar of a screen's bottom.
 */
public interface ProgressBarView extends ViewSlot {
    /**
     * Shows the bar with the text, or hides it when the text is null. bottomPadding is handed to
     * the visibility listener; alignWithSosButton places the bar where the SOS button is.
     */
    void showProgress(String text, int bottomPadding, boolean alignWithSosButton);

    /** The listener gets the bottom padding given to showProgress and whether the bar is now shown. */
    void setVisibilityListener(BiConsumer<Integer, Boolean> listener);
}
