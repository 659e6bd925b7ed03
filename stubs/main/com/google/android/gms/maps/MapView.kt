// Stand-in for the Google Maps SDK's MapView and SupportMapFragment (com.google.android.gms:play-services-maps),
// whose renderer lives in Google Play services, a host these machines lack. The view shows its map as one
// line of text (camera, markers, lines) and holds, inside a RelativeLayout, the my-location button tagged
// "GoogleMapMyLocationButton", shown while the map's my-location layer and button are enabled. getMapAsync
// calls back on the main thread once onCreate has been forwarded.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class MapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    private val map = GoogleMap()
    private val pending = mutableListOf<OnMapReadyCallback>()
    private var created = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private val text = TextView(context)
    private val myLocationButton = ImageButton(context).apply {
        tag = "GoogleMapMyLocationButton"
        setImageResource(android.R.drawable.ic_menu_mylocation)
        setOnClickListener { map.clickMyLocationButton() }
    }

    init {
        val layout = RelativeLayout(context)
        layout.addView(text, RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        layout.addView(myLocationButton, RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        })
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        map.onChange = { show() }
        show()
    }

    private fun show() {
        val camera = map.cameraPosition
        text.text = "${camera.target.latitude}, ${camera.target.longitude} zoom ${camera.zoom}" +
            " markers ${map.markers.size} lines ${map.polylines.size}"
        myLocationButton.visibility =
            if (map.isMyLocationEnabled && map.uiSettings.isMyLocationButtonEnabled) View.VISIBLE else View.GONE
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (created) mainHandler.post { callback.onMapReady(map) } else pending.add(callback)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        created = true
        pending.forEach { getMapAsync(it) }
        pending.clear()
    }

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}
}

class SupportMapFragment : Fragment() {
    private var mapView: MapView? = null
    private val pending = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = MapView(inflater.context)
        view.onCreate(savedInstanceState)
        pending.forEach { view.getMapAsync(it) }
        pending.clear()
        mapView = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.onDestroy()
        mapView = null
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        val view = mapView
        if (view != null) view.getMapAsync(callback) else pending.add(callback)
    }
}
