package model;

import slot.ViewSlot;

/**
 * The card over a map that tells the state of the point under the pin.
 */
public interface InfoCardSlot extends ViewSlot {
}
