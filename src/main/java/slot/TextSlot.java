/*
 * The simplest screen part: a presenter replaces its whole text.
 */
package slot;

/**
 * A part of a screen that shows a text.
 */
public interface TextSlot extends ViewSlot {
    void setValue(String value);
}
