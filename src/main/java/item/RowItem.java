/*
 * RecyclerViewRefBase casts each item to this type to get its view type, bind its holder and
 * attach a tap action.
 */
package item;

/**
 * An item of a list: the kind of row that shows it and how it fills that row.
 */
public interface RowItem {
    int getViewType();

    void bind(Object holder);

    /** What a click on the row does, or null when the row takes no clicks. */
    default Runnable getClickListener() {
        return null;
    }
}
