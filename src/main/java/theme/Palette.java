/*
 * Reads a colour-array resource once into memory and answers its colours by index.
 */
package theme;

import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * A numbered set of theme colours, read from one of the colour arrays in res/values/theme.xml.
 */
public final class Palette {
    private final int[] colors;

    Palette(Resources resources, int arrayRes) {
        TypedArray array = resources.obtainTypedArray(arrayRes);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            // An entry that is not a colour reads as 0, which is fully transparent.
            colors[i] = array.getColor(i, 0);
        }
        // The TypedArray can be recycled at once because every colour has already been copied out.
        array.recycle();
    }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public int colorAt(int index) {
        return colors[index];
    }
}
