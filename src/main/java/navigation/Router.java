package navigation;

/**
 * Opens the screens that follow a screen.
 */
public interface Router {
}
