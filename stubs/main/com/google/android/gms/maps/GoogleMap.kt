// Stand-in for the Google Maps SDK's map (com.google.android.gms:play-services-maps), whose renderer
// lives in Google Play services, a host these machines lack. The map keeps what it is given (map type,
// markers, lines, camera) for MapView to show and for tests to read; the my-location button calls the
// listener set here.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor() {
    var mapType = MAP_TYPE_NORMAL
        set(value) {
            field = value
            changed()
        }
    var isMyLocationEnabled = false
        set(value) {
            field = value
            changed()
        }
    val uiSettings = UiSettings { changed() }
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set
    private val _markers = mutableListOf<Marker>()
    val markers: List<Marker> get() = _markers
    private val _polylines = mutableListOf<Polyline>()
    val polylines: List<Polyline> get() = _polylines
    private var myLocationButtonClickListener: OnMyLocationButtonClickListener? = null
    internal var onChange: (() -> Unit)? = null

    private fun changed() {
        onChange?.invoke()
    }

    fun clear() {
        _markers.clear()
        _polylines.clear()
        changed()
    }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options.position, options.title)
        _markers.add(marker)
        changed()
        return marker
    }

    fun addPolyline(options: PolylineOptions): Polyline {
        val polyline = Polyline(options.points.toList(), options.width, options.color)
        _polylines.add(polyline)
        changed()
        return polyline
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.move(cameraPosition)
        changed()
    }

    fun setOnMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener?) {
        myLocationButtonClickListener = listener
    }

    internal fun clickMyLocationButton() {
        myLocationButtonClickListener?.onMyLocationButtonClick()
    }

    // Returns true when the click is handled.
    fun interface OnMyLocationButtonClickListener {
        fun onMyLocationButtonClick(): Boolean
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_HYBRID = 4
    }
}

class UiSettings internal constructor(private val changed: () -> Unit) {
    var isMyLocationButtonEnabled = true
        set(value) {
            field = value
            changed()
        }
}

class CameraUpdate internal constructor(internal val move: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    // Keeps the zoom.
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { CameraPosition(latLng, it.zoom) }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition(latLng, zoom) }
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
