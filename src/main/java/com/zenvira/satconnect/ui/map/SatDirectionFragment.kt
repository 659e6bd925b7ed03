/*
 * Shows the user's position on a hybrid map, draws a red line to the equator point below the
 * satellite chosen in navigation, and passes that position to SatDirectionViewModel, whose
 * LiveData strings the data-bound layout displays. The map view in the binding gets each lifecycle
 * callback forwarded to it. The map itself arrives later, in onMapReady, which sets mMap for
 * findMylocation to use. A first position comes from the LocationManager's last GPS or network
 * fix, and a new one comes from the fused client each time the my-location button is tapped, which
 * also reruns the satellite calculation.
 */
package com.zenvira.satconnect.ui.map

import android.annotation.SuppressLint
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.github.amuyu.logger.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.zenvira.satconnect.R
import com.zenvira.satconnect.databinding.FragmentSatDirectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SatDirectionFragment : Fragment(), OnMapReadyCallback {
    private lateinit var binding: FragmentSatDirectionBinding

    /**
     * The satelliteName argument is handed to Koin as the ViewModel factory parameter, so this
     * fragment has to be navigated to with that argument.
     */
    private val args by navArgs<SatDirectionFragmentArgs>()
    private val viewModel by viewModel<SatDirectionViewModel>() { parametersOf(args.satelliteName) }

    private lateinit var mMap: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Last position placed on the map, or null until onMapReady or findMylocation finds a fix.
     */
    private var myLocation: LatLng? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_sat_direction,
                container,
                false
            )
        binding.viewModel = viewModel
        // Lets the bound views observe the ViewModel's LiveData, so the azimuth, elevation and
        // skew texts refresh when they change.
        binding.lifecycleOwner = this

        // These views belong to the host activity, and each safe call skips a view that the
        // activity layout does not contain.
        activity?.findViewById<ImageView>(R.id.backImageView)?.visibility = View.VISIBLE
        activity?.findViewById<Toolbar>(R.id.appbar)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.appbarTitle)?.text =
            getString(R.string.sat_direction_fragment_title)

        // The map is delivered later through onMapReady, so mMap cannot be used before that
        // callback runs.
        binding.map.getMapAsync(this)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.map.onCreate(savedInstanceState)

        // Set here, so findMylocation relies on this having run before the location button is
        // tapped; context!! throws if the fragment is detached.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context!!)
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.map.onStop()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
    }

    @SuppressLint("MissingPermission")
    fun findMylocation() {
        // The listener runs asynchronously; if the fused provider has no cached fix it receives
        // null and the map is left as it is.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            // The last known location can be null.
            if (location != null) {
                // Clearing removes the marker and line drawn by onMapReady or by an earlier tap,
                // so only one pair is shown.
                mMap.clear()
                myLocation = LatLng(location.latitude, location.longitude)
                mMap.addMarker(MarkerOptions().position(myLocation!!))
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation!!, 15f))
                // Recomputes azimuth, elevation and skew for the new fix, and the bound texts then
                // show the new values.
                viewModel.init(myLocation!!)

                // Red 5-pixel line from the user to latitude 0 at the satellite's longitude; for
                // example, a satellite at longitude 116 gives the endpoint (0, 116).
                mMap.addPolyline(
                    PolylineOptions().add(
                        myLocation!!,
                        LatLng(0.0, viewModel.satellite.lng)
                    ).width(5f).color(Color.RED)
                )
            }
        }
    }

    /**
     * Location calls here assume permission has already been granted, since the MissingPermission
     * check is suppressed for this method.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        Logger.d("")

        // Finds the map's built-in location button by its tag and treats its params as
        // RelativeLayout params, so the lookup has to return that kind of view.
        var locationButton =
            binding.map.findViewWithTag<View>("GoogleMapMyLocationButton")
        var rlp = locationButton.layoutParams as RelativeLayout.LayoutParams

        // position on right bottom
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
        // Dropping ALIGN_PARENT_TOP and adding ALIGN_PARENT_BOTTOM moves the button to the bottom;
        // setMargins takes raw pixels, not dp.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)

        rlp.setMargins(0, 0, 30, 30)

        //convert dp to pixel
        val displayMetrics: DisplayMetrics? = context?.resources?.displayMetrics

        // 55 dp converted for the screen density, for example 110 px at density 2.0, with toInt
        // cutting off any fraction.
        val pixel: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            55F,
            displayMetrics
        ).toInt()
        rlp.height = pixel
        rlp.width = pixel

        // mMap is assigned before the button listener is set, so findMylocation always sees a
        // ready map.
        mMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        mMap.isMyLocationEnabled = true
        mMap.uiSettings.isMyLocationButtonEnabled = true

        mMap.setOnMyLocationButtonClickListener {
            Logger.d("")
            findMylocation()
            // Returning false keeps the default behaviour, so the camera also moves to the blue
            // dot while findMylocation's lookup is still pending.
            false
        }

        val locationManager =
            ContextCompat.getSystemService(context!!, LocationManager::class.java)
        // The GPS fix is preferred, and the network provider is only asked when GPS has none.
        var location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (location == null) {
            location = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }

        // If neither provider has a cached fix, nothing is drawn and the ViewModel texts stay
        // empty until the button is tapped.
        if (location != null) {
            myLocation = LatLng(location.latitude, location.longitude)
            mMap.addMarker(MarkerOptions().position(myLocation!!))
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation!!, 15f))
            viewModel.init(myLocation!!)

            // Same line as findMylocation draws, but without clearing the map first.
            googleMap.addPolyline(
                PolylineOptions().add(
                    myLocation!!,
                    LatLng(0.0, viewModel.satellite.lng)
                ).width(5f).color(Color.RED)
            )
        }
    }
}
