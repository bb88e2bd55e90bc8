/*
 * Answers GoogleServicesAvailability by asking Google Play services for its status on this device.
 */
package app.device2

import android.content.Context
import app.google.GoogleServicesAvailability
import com.google.android.gms.common.GoogleApiAvailability

class GoogleServicesChecker(
    private val context: Context
) : GoogleServicesAvailability {

    override val isGoogleServicesAvailable: Boolean
        get() {
            val availability = GoogleApiAvailability.getInstance()
            // Only a result code of 0 counts as available, and every other code gives false. The
            // check runs again on each read.
            return availability.isGooglePlayServicesAvailable(context) == 0
        }
}
