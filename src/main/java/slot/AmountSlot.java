/*
 * An amount's text, plus whether it reads as paid in, paid out or neither.
 */
package slot;

/**
 * An amount of money coloured by whether it is paid in or out.
 */
public interface AmountSlot extends TextSlot {
    void setAmountType(AmountType type);

    enum AmountType {
        Positive,
        Negative,
        Neutral
    }
}
