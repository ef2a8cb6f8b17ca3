/*
 * A text slot over the map that also takes a click listener.
 */
package model;

import slot.TextSlot;

/**
 * The card over a map that tells the state of the point under the pin (as text if a TextView).
 */
public interface InfoCardSlot extends TextSlot {
    void setClickListener(Runnable listener);
}
