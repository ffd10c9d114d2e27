/*
 * Reports whether the device is online by asking the system connectivity service for its active
 * network and checking that it is connected.
 */
package cz.melterel.eppcovid

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

fun isConnection(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    // No active network counts as no connection.
    return activeNetwork?.isConnected == true
}
