/*
 * Holds AppSettings as observable state, changed by applying a function to the current value.
 */
package app.settings4

import cz.pridador.base.api.app.api.model.AppSettings
import kotlinx.coroutines.flow.StateFlow

interface AppSettingsStore {
    fun appSettings(): StateFlow<AppSettings>
    fun updateAppSettings(update: (AppSettings) -> AppSettings)
}
