/*
 * Receives whether location permission was allowed.
 */
package cz.melterel.eppcovid.attendance

interface PermissionResultListener {
    fun onLocationAllowed(allowed: Boolean)
}
