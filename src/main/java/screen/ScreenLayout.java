package screen;

/** The screens' other name for ActivityHelper. */
public final class ScreenLayout extends ActivityHelper {
}
