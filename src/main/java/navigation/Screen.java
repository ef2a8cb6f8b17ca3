package navigation;

/**
 * A screen of the app.
 */
public interface Screen {
    /** The arguments a screen is opened with. */
    interface Params<T> {
    }
}
