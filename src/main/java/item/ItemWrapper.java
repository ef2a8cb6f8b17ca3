package item;

import java.util.function.Consumer;

/**
 * A list item: its data, or its kind in a list of several kinds, and how it fills a row holder of
 * type H. The row kind is the ordinal of an enum data, else 0.
 */
public class ItemWrapper<H, D> implements RowItem {
    public final D data;
    private final Consumer<? super H> binder;
    private Runnable clickListener;

    public ItemWrapper(D data, Consumer<? super H> binder) {
        this.data = data;
        this.binder = binder;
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

    /** A click on the row runs the listener. */
    public ItemWrapper<H, D> onClick(Runnable listener) {
        clickListener = listener;
        return this;
    }

    @Override
    public Runnable getClickListener() {
        return clickListener;
    }
}
