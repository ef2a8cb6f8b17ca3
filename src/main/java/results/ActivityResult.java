/*
 * Pairs an activity's result code with the value it gave back.
 */
package results;

/**
 * The result of an activity a screen started: its code and what it gave back.
 */
public final class ActivityResult<T> {
    public final int resultCode;
    public final T value;

    public ActivityResult(int resultCode, T value) {
        this.resultCode = resultCode;
        this.value = value;
    }
}
