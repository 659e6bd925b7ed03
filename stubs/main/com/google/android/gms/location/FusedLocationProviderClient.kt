// Stand-in for Google Play services' fused location provider (com.google.android.gms:play-services-location),
// which needs Google Play services, a host these machines lack. It hands every call on to Android's
// LocationManager and its GPS and network providers, which do the work (under Robolectric a run sets
// their locations through ShadowLocationManager). lastLocation gives the newer of the providers' last
// known locations, or null. requestLocationUpdates first reports whether such a location is at hand
// (and delivers it if so), then every fix the providers report, until removeLocationUpdates.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

@SuppressLint("MissingPermission")
class FusedLocationProviderClient internal constructor(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    private fun providers() = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .filter { it in locationManager.allProviders }

    private fun newestLocation() = providers().mapNotNull { locationManager.getLastKnownLocation(it) }
        .maxByOrNull { it.time }

    val lastLocation: Task<Location>
        get() = Tasks.forResult(newestLocation())

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> {
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners[callback] = listener
        providers().forEach { locationManager.requestLocationUpdates(it, request.interval, 0f, listener, looper) }
        Handler(looper).post {
            if (listeners[callback] != listener) return@post
            val location = newestLocation()
            callback.onLocationAvailability(LocationAvailability(location != null))
            if (location != null) callback.onLocationResult(LocationResult(listOf(location)))
        }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}

class LocationRequest {
    // Milliseconds between the updates asked of the providers.
    var interval = 3_600_000L
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult?) {}

    open fun onLocationAvailability(locationAvailability: LocationAvailability?) {}
}

class LocationResult internal constructor(val locations: List<Location>)

class LocationAvailability internal constructor(val isLocationAvailable: Boolean)
