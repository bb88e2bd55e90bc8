/*
 * Raises the stored launch count by one each time the application is created.
 */
package cz.pridador.base.app.delegate

import android.app.Application
import app.lifecycle.AppLifecycleCallbacks
import app.settings4.AppSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Provider

/**
 * delegate that counts application launches
 */
class LaunchCountDelegate(
    private val appSettingsRepository: Provider<AppSettingsStore>,
    private val asyncScope: CoroutineScope,
) : AppLifecycleCallbacks {
    override fun onCreate(application: Application) {
        // The write runs in a coroutine on asyncScope, so onCreate does not wait for it. The store
        // is fetched from the provider inside that coroutine.
        asyncScope.launch {
            // The stored count goes up by one, so 4 becomes 5.
            appSettingsRepository.get().updateAppSettings { currentSettings ->
                currentSettings.copy(launchCount = currentSettings.launchCount + 1)
            }
        }
    }
}
