/*
 * Holds app settings in a state flow that is seeded lazily from the persistence provider. Each
 * update is written to persistence before it is published to collectors.
 */
package cz.pridador.base.app.repository

import app.settings4.AppSettingsStore
import cz.pridador.base.api.app.api.model.AppSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Provider

class AppSettingsRepository(
    private val persistence: Provider<SettingsProvider<AppSettings>>,
) : AppSettingsStore {

    /**
     * Persistence is only asked for stored settings when the flow is first touched.
     */
    private val appSettingsStateLazy = lazy { MutableStateFlow(persistence.get().settings) }
    private val appSettingsState by appSettingsStateLazy

    override fun appSettings(): StateFlow<AppSettings> = appSettingsState.asStateFlow()

    /**
     * If commitSettings throws, the flow keeps the old value, so collectors only ever see
     * committed settings.
     */
    override fun updateAppSettings(settingsUpdater: (AppSettings) -> AppSettings) {
        val newSettings = settingsUpdater(appSettingsState.value)
        persistence.get().commitSettings(newSettings)
        appSettingsState.value = newSettings
    }
}
