/*
 * On application creation, stores the current wall-clock time in milliseconds in settings under
 * the appStartTime key.
 */
package app.startup

import android.app.Application
import app.lifecycle.AppLifecycleCallbacks
import cz.pridador.media.common.util.SettingsProvider

class AppStartRecorder : AppLifecycleCallbacks {
    override fun onCreate(application: Application) {
        SettingsProvider(application).settings.putLong(APP_START_TIME, System.currentTimeMillis())
    }

    companion object {
        /**
         * Settings key that onCreate writes the start time under.
         */
        const val APP_START_TIME = "appStartTime"
    }
}
