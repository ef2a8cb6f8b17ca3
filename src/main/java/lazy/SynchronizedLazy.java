/*
 * Passes no lock, so LazyKt.lazy synchronizes on the lazy instance it creates.
 */
package lazy;

import kotlin.jvm.functions.Function0;

/** Another of the screens' names for a synchronized kotlin.Lazy. */
public class SynchronizedLazy<T> extends SynchronizedLazyImpl<T> {
    public SynchronizedLazy(Function0<? extends T> initializer) {
        super(initializer);
    }
}
