/*
 * A presenter sets the label and the action run on each click.
 */
package slot;

/**
 * A button: its label, its enabled state and what a click does.
 */
public interface ButtonSlot extends ViewSlot {
    void setValue(String label);

    void setClickListener(Runnable listener);
}
