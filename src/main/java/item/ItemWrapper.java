package item;

import java.util.function.Consumer;

/**
 * A list item: its data, or its kind in a list of several kinds, and how it fills a row holder of
 * type H. The row kind is the ordinal of an enum data, else 0.
 */
public class ItemWrapper<H, D> implements RowItem {
    public final D data;
    private final Consumer<? super H> binder;
    private final Runnable clickListener;

    public ItemWrapper(D data, Consumer<? super H> binder) {
        this(data, binder, null);
    }

    /** A row the user can tap; the listener hears the taps. */
    public ItemWrapper(D data, Consumer<? super H> binder, Runnable clickListener) {
        this.data = data;
        this.binder = binder;
        this.clickListener = clickListener;
    }

    @Override
    public Runnable getClickListener() {
        return clickListener;
    }

    @Override
    public int getViewType() {
        return data instanceof Enum ? ((Enum<?>) data).ordinal() : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(Object holder) {
        binder.accept((H) holder);
    }
}
