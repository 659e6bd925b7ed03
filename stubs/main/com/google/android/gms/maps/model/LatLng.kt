// Stand-in for the Google Maps SDK's model classes (com.google.android.gms:play-services-maps), whose
// map renderer lives in Google Play services, a host these machines lack. Plain values: a point, the
// camera, and the options of and the markers and lines a GoogleMap stand-in keeps.
package com.google.android.gms.maps.model

import android.graphics.Color

data class LatLng(val latitude: Double, val longitude: Double)

data class CameraPosition(val target: LatLng, val zoom: Float)

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }

    fun title(title: String?) = apply { this.title = title }
}

class Marker internal constructor(val position: LatLng?, val title: String?)

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var width = 10f
        private set
    var color = Color.BLACK
        private set

    fun add(vararg points: LatLng) = apply { this.points.addAll(points) }

    fun width(width: Float) = apply { this.width = width }

    fun color(color: Int) = apply { this.color = color }
}

class Polyline internal constructor(val points: List<LatLng>, val width: Float, val color: Int)
