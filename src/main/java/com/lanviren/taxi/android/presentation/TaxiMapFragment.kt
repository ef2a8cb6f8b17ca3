/*
 * Hosts a MapView built in code, forwards each fragment lifecycle call to it, and saves its state
 * in a bundle of its own. The GoogleMap arrives asynchronously. Until then, withMap callers are
 * queued and padding is stored; onMapReady applies both. Destroying the view drops the controller,
 * so later withMap calls queue again until a new view's map is ready.
 */
package com.lanviren.taxi.android.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import java.util.function.Consumer
import map.MapController
import map.MapEvent

/**
 * The map of the map screens: a Google MapView whose lifecycle follows this fragment's. Map users
 * get the map through withMap once it is ready; camera moves go to eventConsumer.
 */
class TaxiMapFragment : Fragment() {

    /** Gets a MapEvent for every camera move; may be replaced at any time. */
    var eventConsumer: Consumer<MapEvent>? = null

    private var mapView: MapView? = null
    /**
     * Non-null only between onMapReady and onDestroyView; it decides whether withMap runs a
     * consumer at once or queues it.
     */
    private var controller: Controller? = null
    /**
     * Consumers waiting for the map; cleared when they are run.
     */
    private val waiting = mutableListOf<Consumer<MapController>>()
    /**
     * Left, top, right, bottom; kept so padding set before the map is ready still applies.
     */
    private var padding = intArrayOf(0, 0, 0, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = MapView(inflater.context)
        // The map's state is kept under its own key, as onSaveInstanceState writes it; on first
        // creation there is none.
        view.onCreate(savedInstanceState?.getBundle(MAP_STATE))
        view.getMapAsync { onMapReady(it) }
        mapView = view
        return view
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // Pause and stop reach the map before the fragment's own, while start and resume reach it
        // after, so the map is active only inside the fragment's active span.
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map writes into a fresh bundle nested under MAP_STATE, which is what onCreateView
        // reads back.
        mapView?.let { view -> outState.putBundle(MAP_STATE, Bundle().also { view.onSaveInstanceState(it) }) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        // With the controller gone, the location button does nothing and withMap calls go back to
        // the queue.
        controller = null
        super.onDestroyView()
    }

    /** Calls the consumer with the map now if it is ready, otherwise once it is. */
    fun withMap(consumer: Consumer<MapController>) {
        val ready = controller
        if (ready != null) consumer.accept(ready) else waiting.add(consumer)
    }

    /** A click on the button moves the map to the device's last known location, when permitted. */
    fun setMyLocationButton(button: ImageView) {
        button.setOnClickListener { controller?.let { moveToMyLocation(it.map) } }
    }

    fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
        // Before the map is ready only the stored padding changes; onMapReady applies it.
        controller?.map?.setPadding(left, top, right, bottom)
    }

    private fun onMapReady(map: GoogleMap) {
        val ready = Controller(map)
        controller = ready
        // The map's own location button is off; setMyLocationButton wires the button the screen
        // supplies.
        map.uiSettings.isMyLocationButtonEnabled = false
        map.setPadding(padding[0], padding[1], padding[2], padding[3])
        // eventConsumer is read at each move, so a replaced consumer takes effect at once.
        map.setOnCameraMoveListener { eventConsumer?.accept(MapEvent(map.cameraPosition.target)) }
        // The queue is copied and cleared before running, so no consumer runs twice; one that
        // calls withMap again runs at once, since the controller is already set.
        val consumers = waiting.toList()
        waiting.clear()
        consumers.forEach { it.accept(ready) }
    }

    private fun moveToMyLocation(map: GoogleMap) {
        val context = requireContext()
        // Without fine location permission the click does nothing; no permission is requested
        // here.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) return
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the newest fix among the enabled providers; if none has a fix, the camera stays
        // put.
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        map.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
    }

    /** The MapController over Google's map. */
    private class Controller(val map: GoogleMap) : MapController {
        override fun moveCamera(target: LatLng) {
            map.moveCamera(CameraUpdateFactory.newLatLng(target))
        }

        override fun getCameraCenter(): LatLng = map.cameraPosition.target

        override fun setOnCameraIdleListener(listener: Runnable?) {
            // A null listener clears the map's idle listener.
            map.setOnCameraIdleListener(listener?.let { GoogleMap.OnCameraIdleListener { it.run() } })
        }
    }

    private companion object {
        const val MAP_STATE = "map_state"
    }
}
