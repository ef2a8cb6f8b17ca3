/*
 * Immutable holder of one camera target; its field is final and public.
 */
package map;

import com.google.android.gms.maps.model.LatLng;

/**
 * The map's camera moved; target is the new centre.
 */
public final class MapEvent {
    public final LatLng target;

    public MapEvent(LatLng target) {
        this.target = target;
    }
}
