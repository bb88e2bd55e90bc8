package app.settings4

import cz.pridador.base.api.app.api.model.AppSettings
import kotlinx.coroutines.flow.r0_2

interface AppSettingsStore {
    fun appSettings(): r0_2<AppSettings>
    /**
     * The update function receives the current settings and returns their replacement.
     */
    fun updateAppSettings(update: (AppSettings) -> AppSettings)
}
