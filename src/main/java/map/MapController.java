package map;

import com.google.android.gms.maps.model.LatLng;

/**
 * The live map of a screen, handed to its presenter once the map is ready.
 */
public interface MapController {
    /** Moves the camera's centre to the point, keeping the zoom. */
    void moveCamera(LatLng target);

    /** The point at the centre of the camera. */
    LatLng getCameraCenter();

    /** The listener runs whenever the camera comes to rest; null removes it. */
    void setOnCameraIdleListener(Runnable listener);
}
