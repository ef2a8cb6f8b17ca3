/*
 * Keeps the last route and the map separately, so either may arrive first. showRoute stores a copy
 * and draws only once onMapReady has supplied the map, which then draws whatever is stored. Each
 * draw clears the map, adds one polyline and moves the camera to the route.
 */
package mapview;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import map.MapContract;

/**
 * A route map on a MapView. It forwards the MapView's lifecycle itself: created with the wrapper,
 * started and resumed while the view is attached to a window, paused and stopped when it is
 * detached. callback, if set, runs each time a route has been drawn and the map has loaded.
 */
public final class MapWrapper implements MapContract, OnMapReadyCallback, View.OnAttachStateChangeListener {
    private static final float SINGLE_POINT_ZOOM = 15f;

    public Function0 callback;

    private final MapView mapView;
    private GoogleMap map;
    private List<LatLng> route = new ArrayList<>();

    public MapWrapper(MapView mapView) {
        this.mapView = mapView;
        // No saved state is passed, so the map starts fresh each time a wrapper is built.
        mapView.onCreate(null);
        mapView.addOnAttachStateChangeListener(this);
        // The listener only hears future attaches, so a view already in a window is started and
        // resumed here.
        if (mapView.isAttachedToWindow()) {
            onViewAttachedToWindow(mapView);
        }
        mapView.getMapAsync(this);
    }

    @Override
    public void showRoute(List<LatLng> points) {
        route = new ArrayList<>(points);
        if (map != null) {
            draw();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        draw();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        mapView.onStart();
        mapView.onResume();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        mapView.onPause();
        mapView.onStop();
    }

    private void draw() {
        map.clear();
        // An empty route leaves the map cleared and sets no loaded callback, so callback does not
        // run.
        if (route.isEmpty()) {
            return;
        }
        map.addPolyline(new PolylineOptions().addAll(route));
        if (route.size() == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(route.get(0), SINGLE_POINT_ZOOM));
        } else {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (LatLng point : route) {
                bounds.include(point);
            }
            // This is 16 dp in pixels: at density 2.625 it is 42 px.
            int padding = Math.round(16 * mapView.getResources().getDisplayMetrics().density);
            // Framing a route needs the map's size, so it waits for the view's layout.
            mapView.post(() -> map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding)));
        }
        // Each draw replaces the loaded callback, and callback is read when the map loads, not
        // when the route is drawn.
        map.setOnMapLoadedCallback(() -> {
            if (callback != null) {
                callback.invoke();
            }
        });
    }
}
