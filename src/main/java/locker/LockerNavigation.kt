package locker

import android.content.Context
import android.content.Intent

/**
 * Opens a parcel locker given by its uri.
 */
interface LockerNavigation {
    fun getIntent(context: Context, lockerUri: String): Intent
}
