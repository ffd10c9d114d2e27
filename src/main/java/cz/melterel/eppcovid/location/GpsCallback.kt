package cz.melterel.eppcovid.location

import android.location.Location

/** Callback interface used for communication between GpsHelper and an activity that uses gps functionality */
interface GpsCallback {
    /**
     * May be called several times per request, from cached and live fixes.
     */
    fun locationObtained(location: Location)
    fun gpsStatus(status: GpsStatusInfo)
}
