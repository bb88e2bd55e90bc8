/*
 * Reports whether the device has an active network that is connected or still connecting, as given
 * by the platform connectivity service.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

object ConnectivityUtils {

    @SuppressLint("MissingPermission")
    fun isOnline(context: Context): Boolean {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        val activeNetwork = connectivityManager?.activeNetworkInfo
        // A missing service or no active network yields false.
        return activeNetwork?.isConnectedOrConnecting ?: false
    }
}
