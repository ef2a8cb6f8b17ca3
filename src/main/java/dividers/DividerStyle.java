package dividers;

/**
 * Where a list draws its dividers.
 */
public enum DividerStyle {
    /** Between two items; none after the last one. */
    BETWEEN_ITEMS
}
