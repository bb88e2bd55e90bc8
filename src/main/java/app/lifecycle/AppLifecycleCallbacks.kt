/*
 * Declares app-level lifecycle hooks with empty default bodies, so implementers override only the
 * ones they need.
 */
package app.lifecycle

import android.app.Application
import android.content.res.Configuration

interface AppLifecycleCallbacks {
    fun onLowMemory() {}

    fun onConfigurationChanged(newConfig: Configuration) {}
    fun onCreate(application: Application) {}

    fun onAppInForeground() {}
    fun onAppInBackground() {}
}
