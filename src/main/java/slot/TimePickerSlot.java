package slot;

/**
 * A time picker.
 */
public interface TimePickerSlot extends ViewSlot {
}
