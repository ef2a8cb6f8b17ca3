/*
 * Builds rows of two holder types through two factories; each factory stores one binder and leaves
 * the other null. The private constructor keeps every instance to exactly one binder, and the view
 * type is the kind's ordinal.
 */
package item;

import java.util.function.Consumer;

/**
 * An item of a list with two kinds of rows: kind ordinal 0 fills an H1 holder, any other an H2.
 */
public class TripleItemWrapper<H1, H2, D extends Enum<D>> implements RowItem {
    public final D kind;
    private final Consumer<? super H1> first;
    private final Consumer<? super H2> second;

    private TripleItemWrapper(D kind, Consumer<? super H1> first, Consumer<? super H2> second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public static <H1, H2, D extends Enum<D>> TripleItemWrapper<H1, H2, D> first(D kind, Consumer<? super H1> binder) {
        return new TripleItemWrapper<>(kind, binder, null);
    }

    public static <H1, H2, D extends Enum<D>> TripleItemWrapper<H1, H2, D> second(D kind, Consumer<? super H2> binder) {
        return new TripleItemWrapper<>(kind, null, binder);
    }

    @Override
    public int getViewType() {
        return kind.ordinal();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(Object holder) {
        // The holder type follows the factory that was used, not the ordinal: first(...) always
        // fills an H1 and second(...) an H2, whatever the kind's ordinal.
        if (first != null) {
            first.accept((H1) holder);
        } else {
            second.accept((H2) holder);
        }
    }
}
