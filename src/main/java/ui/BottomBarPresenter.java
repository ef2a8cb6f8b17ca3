package ui;

/**
 * A presenter of a screen's bottom bar.
 */
public interface BottomBarPresenter {
    /** Stops the presenter; called when the screen closes. */
    void release();
}
