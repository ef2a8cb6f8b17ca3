/*
 * Adds to the several-kinds factory the drawable that a swipe-to-remove list paints behind a row
 * as the row slides away.
 */
package adapter;

import android.graphics.drawable.Drawable;

/**
 * Creates the rows of a list whose rows are removed by a swipe; the background shows behind a
 * row while it is swiped.
 */
public interface StopsAdapterFactory extends DocumentsAdapterFactory {
    Drawable getSwipeBackground();
}
