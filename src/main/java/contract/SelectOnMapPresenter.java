/*
 * Lets the user pick a place by moving the map. The screen starts from the place passed in its
 * arguments, and each time the camera stops, the server is asked for the address at the map's
 * centre. show is the only place where the held place, both address lines and the confirm button
 * change, so confirm is enabled only while a place is held. Confirm closes with the place as the
 * result; back closes cancelled.
 */
package contract;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import app.AppComponents;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Place;

/**
 * The place the screen was opened with, then the address under the map's centre; confirm returns it.
 */
public class SelectOnMapPresenter extends Presenter<SelectOnMapView> {
    private final AppComponents components;
    private Place place;

    public SelectOnMapPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(SelectOnMapView view) {
        // The arguments are wrapped in an Intent because Place.from reads from an Intent; with no
        // place there, show(null) puts up the hint.
        show(Place.from(new Intent().putExtras(childManager.getArgs())));
        view.getConfirmButton().setClickListener(() -> childManager.close(Activity.RESULT_OK, place.toIntent()));
        view.getBackButton().setClickListener(() -> childManager.close(Activity.RESULT_CANCELED, null));
        view.addMapReadyListener(map -> {
            if (place != null) {
                map.moveCamera(new LatLng(place.latitude, place.longitude));
            }
            map.setOnCameraIdleListener(() -> {
                LatLng centre = map.getCameraCenter();
                components.server.findAddress(centre.latitude, centre.longitude, Callback.of(this::show, message -> {
                    show(null);
                    view.getFirstAddressLine().setValue(message);
                }));
            });
        });
    }

    /** The info card shows the place, or how to choose one. */
    private void show(Place found) {
        place = found;
        view.getFirstAddressLine().setValue(
                found == null ? components.context.getString(R.string.select_on_map_hint) : found.title);
        view.getSecondAddressLine().setValue(found == null ? null : found.subtitle);
        view.getConfirmButton().setEnabled(found != null);
    }
}
