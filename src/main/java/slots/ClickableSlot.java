/*
 * A presenter gives the one action that runs on each click.
 */
package slots;

/**
 * A view that only reports clicks.
 */
public interface ClickableSlot {
    void setClickListener(Runnable listener);
}
