/*
 * Exposes debug settings as an observable StateFlow and changes them by applying a transform to
 * the current value.
 */
package app.debug2

import cz.pridador.base.api.debug.api.model.DebugSettings

import kotlinx.coroutines.flow.StateFlow

interface DebugSettingsStore {
    fun debugSettings(): StateFlow<DebugSettings>
    fun updateDebugSettings(transform: (DebugSettings) -> DebugSettings)
}
