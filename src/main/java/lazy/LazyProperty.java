package lazy;

import kotlin.Lazy;

/** The screens' name for kotlin.Lazy; nothing of its own. */
public interface LazyProperty<T> extends Lazy<T> {
}
