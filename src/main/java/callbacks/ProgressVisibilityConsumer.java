/*
 * Adapts the progress bottom bar's visibility listener to an IntConsumer. Each int code becomes a
 * shown flag, which is passed on with the bottom padding fixed at construction. The listener is
 * read from the controller on every call, so one set or replaced later is still reached, and
 * nothing happens while it is null.
 */
package callbacks;

import java.util.function.BiConsumer;
import java.util.function.IntConsumer;

import app.bottombar.ProgressBottomBarController;

/**
 * Tells the progress bar's visibility listener that the bar was shown (code 0) or hidden
 * (code 1), with the bottom padding it was shown with.
 */
public final class ProgressVisibilityConsumer implements IntConsumer {
    private final ProgressBottomBarController controller;
    private final int bottomPadding;

    public ProgressVisibilityConsumer(ProgressBottomBarController controller, int bottomPadding) {
        this.controller = controller;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void accept(int code) {
        BiConsumer<Integer, Boolean> listener = controller.visibilityListener;
        if (listener != null) {
            listener.accept(bottomPadding, code == 0);
        }
    }
}
