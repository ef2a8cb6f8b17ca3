/*
 * The pickup-time screen: a time picker, a hint naming the local time zone, and book and reset
 * buttons.
 */
package pickuptime;

import slot.ButtonSlot;
import slot.TextSlot;
import slot.TimePickerSlot;

/**
 * The pickup-time screen: a time picker, a local-time hint, and book and reset buttons.
 */
public interface PickupTimeView {
    TextSlot getLocalTimeHint();

    ButtonSlot getBookButton();

    ButtonSlot getResetButton();

    TimePickerSlot getWheelTimePicker();
}
