/*
 * Holds a map point with a two-line address, passed between screens whole as a Serializable extra
 * under the key "place".
 */
package server;

import android.content.Intent;

import java.io.Serializable;

/**
 * A point on the map with its address in two lines.
 */
public final class Place implements Serializable {
    public final String title;
    public final String subtitle;
    public final double latitude;
    public final double longitude;

    public Place(String title, String subtitle, double latitude, double longitude) {
        this.title = title;
        this.subtitle = subtitle;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The place as the extras of a screen's result or arguments. */
    public Intent toIntent() {
        // Uses the same key that from reads.
        return new Intent().putExtra("place", this);
    }

    /** The place in the extras, or null when they hold none. */
    public static Place from(Intent data) {
        // Returns null for null data or when the "place" extra is missing.
        return data == null ? null : (Place) data.getSerializableExtra("place");
    }
}
