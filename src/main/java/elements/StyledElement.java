/*
 * A view slot that also accepts a style number through setStyle.
 */
package elements;

import slot.ViewSlot;

/**
 * A part of a screen whose look follows a style number.
 */
public interface StyledElement extends ViewSlot {
    void setStyle(int style);
}
