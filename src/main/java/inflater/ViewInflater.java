/*
 * Inflates a layout with the parent's context and turns a null result into a NullPointerException
 * carrying the caller's message, so callers always get a non-null view.
 */
package inflater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    private ViewInflater() {
    }

    /**
     * Inflates a row layout for a list; the message names the call for a failed inflation.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot, String message) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
        if (view == null) {
            throw new NullPointerException(message);
        }
        return view;
    }
}
