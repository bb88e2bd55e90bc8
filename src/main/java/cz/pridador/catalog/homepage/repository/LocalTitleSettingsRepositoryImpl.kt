/*
 * Holds LocalTitleSettings in memory as a StateFlow seeded from persistence, and writes each
 * update through to persistence.
 */
package cz.pridador.catalog.homepage.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.catalog.homepage.model.data.LocalTitleSettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LocalTitleSettingsRepositoryImpl(
    private val localTitleSettingsPersistence: SettingsProvider<LocalTitleSettings>,
) : LocalTitleSettingsSource {

    /**
     * Lazy, so persistence is first read on the first settings() or updateSettings call, not at
     * construction.
     */
    private val localTitleSettingsState by lazy {
        MutableStateFlow(localTitleSettingsPersistence.settings)
    }

    override fun settings(): StateFlow<LocalTitleSettings> = localTitleSettingsState.asStateFlow()

    override fun updateSettings(updater: (LocalTitleSettings) -> LocalTitleSettings) {
        // The updater receives the current in-memory value, not a fresh read from persistence.
        val settings = updater(localTitleSettingsState.value)
        localTitleSettingsState.value = settings
        localTitleSettingsPersistence.commitSettings(settings)
    }
}
