/*
 * The base of every slot: its visibility and enabled state, set by a presenter.
 */
package slot;

/**
 * A part of a screen that a presenter can show, hide, enable and disable.
 */
public interface ViewSlot {
    void setVisible(boolean visible);

    void setEnabled(boolean enabled);
}
