/*
 * Obtains a device location for a GpsCallback. getLocation checks both location permissions and
 * reports GETTING_DATA. It then reads cached fixes from the fused client and from the GPS, network
 * and passive providers, and registers live listeners on the network and GPS providers. Every fix
 * is passed to listener.locationObtained and unregisters the live listeners, so one request can
 * produce several callbacks. Without the permissions it asks the activity for them instead, and
 * disable unregisters the listeners when the caller is done.
 */
package cz.melterel.eppcovid.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationServices

/**
 * Helper to get location from gps if available otherwise from network
 * get the most relevant (last known) location
 */
class GpsHelper(private val context: Context) {
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Both listener fields are replaced on each getLocation call and stay unset until the first
     * registration, which is why removeUpdates checks isInitialized before using them.
     */
    lateinit var locationListenerGPS: LocationListener
    lateinit var locationListenerNetwork: LocationListener
    /**
     * Set only when the constructing context implements GpsCallback. Otherwise the first status or
     * location report throws UninitializedPropertyAccessException, so the context must implement
     * the interface.
     */
    lateinit var listener: GpsCallback
    val tag = "GpsHelper"

    init {
        if (context is GpsCallback) {
            listener = context
        }
    }

    fun getLocation() {
        // Fine and coarse must both be granted. If either is missing, nothing is read and the
        // permission dialog is requested, so the caller has to call getLocation again after the
        // grant.
        if (ActivityCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // getLocationNetwork and getLocationGPS each report GETTING_DATA again, so the
            // callback receives it three times per call.
            listener.gpsStatus(GpsStatusInfo.GETTING_DATA)
            //get last known location
            getLastKnownLocation()

            //try to get better location from network and gps
            getLocationNetwork()
            getLocationGPS() //todo remove if you don't want to use two location providers
        } else {
            requestPermission()
        }
    }

    /**
     * The fused result arrives asynchronously and may come after the live listeners are
     * registered, in which case it unregisters them. The three provider reads run synchronously
     * before registration, so their removeUpdates only affects listeners left from an earlier
     * call. Each non-null cached fix is forwarded, so up to four may be reported.
     */
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation() {
        logInfo("Getting last known location")
        val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        mFusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                logInfo("fused api on succes call")
                // lastLocation yields null when no fix is cached, and nothing is reported then.
                if (location != null) {
                    logInfo("fused api si null")
                    locationObtained(location)
                }
            }
            .addOnFailureListener {
                // A failure is only logged; the provider reads and the live listeners still run.
                logInfo("fused api on fail" + it.message)
            }

        val gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        val networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        val passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)

        if (gpsLocation != null) {
            locationObtained(gpsLocation)
            logInfo("GPS_PROVIDER si not null")
        }
        if (networkLocation != null) {
            locationObtained(networkLocation)
            logInfo("NETWORK_PROVIDER not null")
        }
        if (passiveLocation != null) {
            locationObtained(passiveLocation)
            logInfo("PASSIVE_PROVIDER not null")
        }
    }

    /**
     * All forwarding of fixes except the network listener's goes through here. Both live listeners
     * are stopped before the callback is notified, so the first forwarded fix ends live updates.
     */
    private fun locationObtained(loc: Location) {
        Log.d(tag, "Location recieved : " + loc.longitude + ":" + loc.latitude)
        removeUpdates()
        listener.locationObtained(loc)
    }

    /**
     * Zero minimum time and distance mean updates arrive as often as the provider delivers them,
     * until removeUpdates runs. Enable and disable events of the provider are passed on as status.
     */
    @SuppressLint("MissingPermission")
    private fun getLocationGPS() {
        logInfo("GPS Start ")
        listener.gpsStatus(GpsStatusInfo.GETTING_DATA)
        locationListenerGPS = object : LocationListener {
            override fun onLocationChanged(location: Location?) {
                if (location != null) {
                    logInfo("Location obtained GPS: ${location.latitude}:${location.longitude}")
                    locationObtained(location)
                }
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }

            override fun onProviderEnabled(provider: String?) {
                logInfo("GPS Provider enabled ")
                listener.gpsStatus(GpsStatusInfo.PROVIDER_ENABLED)
            }

            override fun onProviderDisabled(provider: String?) {
                logInfo("GPS Provider disabled ")
                listener.gpsStatus(GpsStatusInfo.PROVIDER_DISABLED)
            }
        }
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            0,
            0f,
            locationListenerGPS
        )
    }

    /**
     * Works like getLocationGPS for the network provider. The difference is that onLocationChanged
     * calls removeUpdates and the callback directly rather than locationObtained, which skips only
     * its debug log.
     */
    @SuppressLint("MissingPermission")
    private fun getLocationNetwork() {
        logInfo("Network Start ")
        listener.gpsStatus(GpsStatusInfo.GETTING_DATA)

        locationListenerNetwork = object : LocationListener {
            override fun onLocationChanged(location: Location?) {
                if (location != null) {
                    removeUpdates()
                    listener.locationObtained(location)
                    logInfo("Location obtained: ${location.latitude}:${location.longitude}")
                }
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }

            override fun onProviderEnabled(provider: String?) {
                logInfo("Network Provider enabled ")
                listener.gpsStatus(GpsStatusInfo.PROVIDER_ENABLED)
            }

            override fun onProviderDisabled(provider: String?) {
                logInfo("Network Provider disabled ")
                listener.gpsStatus(GpsStatusInfo.PROVIDER_DISABLED)
            }
        }

        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            0,
            0f,
            locationListenerNetwork
        )
    }


    /**
     * remove network and gps updates from the locationManager
     */
    private fun removeUpdates() {
        Log.d(tag, "Removing updates")
        if (this::locationListenerNetwork.isInitialized) {
            Log.d(tag, "location listener for network is init - removing")
            locationManager.removeUpdates(locationListenerNetwork)
        }
        if (this::locationListenerGPS.isInitialized) {
            Log.d(tag, "location listener for gps is init - removing")
            locationManager.removeUpdates(locationListenerGPS)
        }
    }

    private fun requestPermission() {
        // Throws ClassCastException unless context is an Activity. Fine and coarse are requested
        // together, with code 1, and results go to the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            (context as Activity),
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            1
        )
    }

    /**
     * Disable helper - remove updates from locationManager
     */
    fun disable(){
        logInfo("Disable method called")
        // Any exception thrown while unregistering is caught and logged, so disable never throws.
        try {
            removeUpdates()
        }
        catch (e: Exception){
            logInfo("Removing updates throws exception: ${e.message}")
        }

    }

    fun logInfo(msg: String) {
        Log.i(tag, msg)
    }
}
