/*
 * Derives the colours of controls from ThemeProvider. Every call builds a new provider and so
 * reads the theme arrays again. The switch colours sit behind companion.colors; tint and textColor
 * are plain static methods.
 */
package theme;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Theme colours of controls: the tint of icons and button texts, the text colour of buttons and
 * the switch colours.
 */
public final class ThemeColors {
    public static final Companion companion = new Companion();

    private ThemeColors() {
    }

    /** The tint of icons and icon buttons: the primary accent. */
    public static int tint(Context context) {
        return ThemeProvider.ThemeInstance.provide(context).accentColor();
    }

    /** The text colour of buttons: the primary text colour. */
    public static int textColor(Context context) {
        return ThemeProvider.ThemeInstance.provide(context).getPrimaryTextColor();
    }

    /** Holds the switch colours. */
    public static final class Companion {
        public final SwitchColors colors = new SwitchColors();

        private Companion() {
        }
    }

    /** Track and thumb colours of a switch when disabled, checked and unchecked. */
    public static final class SwitchColors {
        private SwitchColors() {
        }

        public ColorStateList switchTrackColors(Context context) {
            ThemeProvider theme = ThemeProvider.ThemeInstance.provide(context);
            // The track uses surfaces 3 when disabled, accents 5 when checked and surfaces 4
            // otherwise.
            return states(theme.colors.colorAt(3), theme.accents().colorAt(5), theme.colors.colorAt(4));
        }

        public ColorStateList switchThumbColors(Context context) {
            ThemeProvider theme = ThemeProvider.ThemeInstance.provide(context);
            // A checked thumb takes the primary accent, the same colour that tint answers.
            return states(theme.colors.colorAt(2), theme.accentColor(), theme.colors.colorAt(0));
        }

        /**
         * Order matters, because a ColorStateList uses the first entry whose states match. A
         * disabled switch therefore shows the disabled colour even when it is checked. The empty
         * set matches every state, so it must come last, where it covers the unchecked case.
         */
        private static ColorStateList states(int disabled, int checked, int unchecked) {
            int[][] states = {
                    {-android.R.attr.state_enabled},
                    {android.R.attr.state_checked},
                    {}
            };
            return new ColorStateList(states, new int[]{disabled, checked, unchecked});
        }
    }
}
