package item;

/**
 * An item of a list: the kind of row that shows it and how it fills that row.
 */
public interface RowItem {
    int getViewType();

    void bind(Object holder);

    /** What a tap on the row does; null when the row takes no taps. */
    default Runnable getClickListener() {
        return null;
    }
}
