/*
 * A vertical divider decoration that draws the given drawable resource, loaded through
 * ContextCompat for the context.
 */
package decoration;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Draws the given drawable as a divider below each row of a vertical list.
 */
public class ListDividerDecoration extends DividerItemDecoration {
    public ListDividerDecoration(Context context, int drawableRes) {
        super(context, VERTICAL);
        // DividerItemDecoration rejects a null drawable, so drawableRes must resolve.
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
