/*
 * Lets code outside a screen drive the bars along its bottom edge. One call shows the no-internet
 * bar with an optional action and hide hook, another hides it, and the getters hand out the
 * presenters behind both bars.
 */
package host;

import ui.BottomBarPresenter;
import ui.ProgressBarView;

/**
 * A screen that shows bars at its bottom: the no-internet bar and the progress bar.
 */
public interface BottomBarHost {
    /** Hides the no-internet bar. */
    void hideBottomBar();

    /**
     * Shows the no-internet bar with the message; with an action button when both action and
     * actionRunnable are given. hiddenRunnable, if given, runs when the bar is hidden.
     */
    void showNoInternetBar(String message, String action, Runnable actionRunnable, Runnable hiddenRunnable);

    /** The presenter that drives the no-internet bar, or null. */
    BottomBarPresenter getPresenter();

    ProgressBarView getProgressPresenter();

    /** Creates the presenter of the no-internet bar, or null when the screen creates it itself. */
    BottomBarPresenter createPresenter();
}
