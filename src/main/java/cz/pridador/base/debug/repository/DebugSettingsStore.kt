/*
 * Supplies a settings provider for DebugSettings by delegating to one built by the factory under
 * the name debugPrefs. Each field maps to a boolean key of the same name, which reads as false
 * until it is stored.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.api.debug.api.model.DebugSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider

internal class DebugSettingsStore(
    settingsDelegate: SettingsProvider.SettingsProviderFactory
) : SettingsProvider<DebugSettings> by settingsDelegate(
    name = "debugPrefs",
    getSettingsCallback = {
        DebugSettings(
            proxyEnabled = getBoolean("proxyEnabled", false),
            userAgentWget = getBoolean("userAgentWget", false)
        )
    },
    commitSettingsCallback = { settings ->
        putBoolean("proxyEnabled", settings.proxyEnabled)
        putBoolean("userAgentWget", settings.userAgentWget)
    }
) {

    companion object
}
