package app.activity;

/**
 * Base of the screens laid out under a toolbar.
 */
public abstract class BaseActivity<A, C, V> extends BaseMvpActivity<A, C, V> {
}
