/*
 * Wraps kotlin's lazy. lazy uses the default synchronized mode, while unsafeLazy uses NONE, which
 * takes no lock and is meant for values read from one thread only.
 */
package utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** The screens' names for kotlin's lazy factories. */
public final class LazyUtils {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> unsafeLazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }
}
