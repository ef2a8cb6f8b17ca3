package map;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A small map that shows a route.
 */
public interface MapContract {
    /** Shows the route through the points in order, framed on the map; an empty list clears it. */
    void showRoute(List<LatLng> points);
}
