package app.lifecycle

import android.app.Application
import com.russhwolf.settings.Settings
import javax.inject.Provider
import util.device.DeviceIds

/**
 * Sets up the app's settings store at start: the installation id is read, or created and stored, once
 * the application is created, so that later readers find it.
 */
class SettingsLifecycle(
    private val settingsFactory: Provider<Settings.Factory>,
) : AppLifecycleCallbacks {
    override fun onCreate(application: Application) {
        DeviceIds.getInstallationId(settingsFactory.get())
    }
}
