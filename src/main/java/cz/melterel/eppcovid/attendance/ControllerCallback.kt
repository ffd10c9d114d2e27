/*
 * Hooks a controller uses to toggle a wait dialog, show errors and log out.
 */
package cz.melterel.eppcovid.attendance

interface ControllerCallback {
    fun displayWaitDialog(display: Boolean)
    fun displayError(error: String)
    fun logout()
}
