/*
 * Keeps debug settings in a StateFlow seeded from the persistence provider at construction. Each
 * update is written to persistence before it is published, so collectors see only values already
 * committed.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.api.debug.api.model.DebugSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider
import app.debug2.DebugSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class DebugSettingsRepositoryImpl(
    private val persistence: SettingsProvider<DebugSettings>
) : DebugSettingsStore {

    private val debugSettingsState = MutableStateFlow(persistence.settings)

    override fun debugSettings(): StateFlow<DebugSettings> = debugSettingsState.asStateFlow()

    /**
     * The transform receives the current state value; StateFlow does not emit when the result
     * equals the old value.
     */
    override fun updateDebugSettings(debugSettings: (DebugSettings) -> DebugSettings) {
        val newDebugSettings = debugSettings(debugSettingsState.value)
        persistence.commitSettings(newDebugSettings)
        debugSettingsState.value = newDebugSettings
    }
}
