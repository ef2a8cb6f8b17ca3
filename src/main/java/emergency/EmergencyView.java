/*
 * The presenter writes the remaining seconds and a 0–100 progress here, and wires the done button
 * and both number buttons.
 */
package emergency;

import slot.ButtonSlot;
import slot.TextSlot;
import slots.ValueSlot;

/**
 * The emergency screen: a countdown (seconds and progress) and the emergency numbers to call.
 */
public interface EmergencyView {
    ButtonSlot getDoneButton();

    ValueSlot<Integer> getProgressView();

    TextSlot getSecondsView();

    ButtonSlot getNumberContainer();

    ButtonSlot getSecondNumberView();
}
