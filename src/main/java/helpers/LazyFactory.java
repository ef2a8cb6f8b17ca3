/*
 * create and lazy are interchangeable: each call wraps the initializer in a new
 * SynchronizedLazyImpl, so two calls never share a value.
 */
package helpers;

import kotlin.jvm.functions.Function0;

import lazy.LazyProperty;
import lazy.SynchronizedLazyImpl;

/** The screens' names for a synchronized kotlin.Lazy. */
public final class LazyFactory {
    public static <T> LazyProperty<T> create(Function0<? extends T> initializer) {
        return new SynchronizedLazyImpl<>(initializer);
    }

    public static <T> LazyProperty<T> lazy(Function0<? extends T> initializer) {
        return new SynchronizedLazyImpl<>(initializer);
    }
}
