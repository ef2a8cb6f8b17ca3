/*
 * Loads four palettes and a dp converter from a context's resources. The index meaning of each
 * palette is given on its getter. provide builds a new instance on every call and reads all four
 * arrays again, so a caller that keeps one instance saves those reads.
 */
package theme;

import android.content.Context;

import sa.com.rodud.client.R;

/**
 * The theme's palettes for a context: surfaces, backgrounds, accents and text colours, as listed
 * in res/values/theme.xml.
 */
public final class ThemeProvider {
    public static final Companion ThemeInstance = new Companion();

    /** Surfaces: 0 screen, 1 raised, 2 sunken, 3 divider, 4 pressed, 5 and 6 card and placeholder, 7 overlay. */
    public final Palette colors;
    public final Spacing spacing;
    private final Palette backgrounds;
    private final Palette accents;
    private final Palette texts;

    private ThemeProvider(Context context) {
        colors = new Palette(context.getResources(), R.array.theme_surfaces);
        backgrounds = new Palette(context.getResources(), R.array.theme_backgrounds);
        accents = new Palette(context.getResources(), R.array.theme_accents);
        texts = new Palette(context.getResources(), R.array.theme_texts);
        // The density is read once, so this Spacing follows the display metrics as they were at
        // construction.
        spacing = new Spacing(context.getResources().getDisplayMetrics().density);
    }

    /** Backgrounds: 1 and 2 the screen gradient, 6 the status header. */
    public Palette getPalette() {
        return backgrounds;
    }

    /** Accents: 0 primary, 1 positive, 2 negative, 3 warning, 4 on accent. */
    public Palette accents() {
        return accents;
    }

    /** Texts: 0 primary, 1 secondary, 2 action, 3 muted, 4 link. */
    public Palette getTextColors() {
        return texts;
    }

    public int getPrimaryTextColor() {
        return texts.colorAt(0);
    }

    public int accentColor() {
        return accents.colorAt(0);
    }

    public int mutedColor() {
        return texts.colorAt(3);
    }

    /** Gives the theme of a context. */
    public static final class Companion {
        private Companion() {
        }

        public ThemeProvider provide(Context context) {
            // Nothing is cached: each call reads the arrays again from the context's current
            // resources.
            return new ThemeProvider(context);
        }
    }

    /** Converts the theme's spacing in dp to pixels. */
    public static final class Spacing {
        private final float density;

        Spacing(float density) {
            this.density = density;
        }

        public int dp(int value) {
            // Rounds to the nearest pixel: 5 dp at density 2.625 is 13.125, which gives 13 px.
            return Math.round(value * density);
        }
    }
}
