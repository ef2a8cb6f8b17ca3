/*
 * A presenter limits the times that can be picked, sets one, and reads the current one back.
 */
package slot;

/**
 * A time picker; times are in epoch milliseconds.
 */
public interface TimePickerSlot extends ViewSlot {
    /** Only times from min to max can be picked. */
    void setRange(long min, long max);

    void setValue(long time);

    long getValue();
}
