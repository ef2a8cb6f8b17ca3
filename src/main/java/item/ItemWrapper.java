/*
 * Carries one list row: its data, the code that fills its holder, and optional tap and swipe
 * actions that RecyclerViewRefBase reads when binding and swiping.
 */
package item;

import java.util.function.Consumer;

/**
 * A list item: its data, or its kind in a list of several kinds, and how it fills a row holder of
 * type H. The row kind is the ordinal of an enum data, else 0.
 */
public class ItemWrapper<H, D> implements RowItem {
    public final D data;
    private final Consumer<? super H> binder;
    /** Runs when the row is tapped; null for none. */
    public Runnable onClick;
    /** Runs when the row is swiped away, in lists that remove rows by a swipe. */
    public Runnable onSwiped;

    public ItemWrapper(D data, Consumer<? super H> binder) {
        this.data = data;
        this.binder = binder;
    }

    /** A row the user can tap; the listener hears the taps. */
    public ItemWrapper(D data, Consumer<? super H> binder, Runnable onClick) {
        this(data, binder);
        this.onClick = onClick;
    }

    @Override
    public int getViewType() {
        // For example, data holding an enum constant with ordinal 2 gives view type 2, while a
        // String or a Place gives 0.
        return data instanceof Enum ? ((Enum<?>) data).ordinal() : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(Object holder) {
        // The cast is unchecked, so the adapter must create an H holder for this row's view type.
        binder.accept((H) holder);
    }

    @Override
    public Runnable getClickListener() {
        return onClick;
    }
}
