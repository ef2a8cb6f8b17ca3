/*
 * Delegates both members to a Kotlin synchronized lazy, whose value is computed once and then
 * cached while other callers of getValue wait for it.
 */
package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** The screens' name for a synchronized kotlin.Lazy: it hands the work to LazyKt.lazy. */
public class SynchronizedLazyImpl<T> implements LazyProperty<T> {
    private final Lazy<T> lazy;

    public SynchronizedLazyImpl(Function0<? extends T> initializer) {
        this(initializer, null);
    }

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
        // A null lock makes the lazy lock on itself; passing a shared object serializes several
        // lazies on it.
        lazy = LazyKt.lazy(lock, initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
