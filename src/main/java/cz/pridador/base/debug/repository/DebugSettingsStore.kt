package cz.pridador.base.debug.repository

import cz.pridador.base.api.debug.api.model.DebugSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider

/**
 * Stored under "debugPrefs". Missing values read as false. Reader and writer must use the same
 * keys.
 */
internal class DebugSettingsStore(
    settingsDelegate: SettingsProvider.Factory
) : SettingsProvider<DebugSettings> by settingsDelegate(
    name = "debugPrefs",
    reader = {
        DebugSettings(
            proxyEnabled = getBoolean("proxyEnabled", false),
            userAgentWget = getBoolean("userAgentWget", false)
        )
    },
    writer = { settings ->
        putBoolean("proxyEnabled", settings.proxyEnabled)
        putBoolean("userAgentWget", settings.userAgentWget)
    }
) {

    companion object
}
