package helpers;

import screen.ActivityHelper;

/** The screens' other name for ActivityHelper. */
public final class KeyboardHelper extends ActivityHelper {
}
