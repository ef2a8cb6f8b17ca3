package screen;

/** The screens' other name for ActivityHelper. */
public final class ScreenUtils extends ActivityHelper {
}
