/*
 * Persists AuthSettings under the settings name "fingerprint_preferences" by wrapping a provider
 * built from the factory, and passes every read and commit straight through to it.
 */
package cz.pridador.base.auth.repository

import cz.pridador.base.auth.model.AuthSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider

private const val SETTINGS_NAME = "fingerprint_preferences"
private const val CAN_SHOW_AGAIN = "show_on_next_run"
private const val FINGERPRINT_ENABLED = "use_fingerprint_enable"

class FingerprintSettingsStore(settingsDelegate: SettingsProvider.SettingsProviderFactory) : SettingsProvider<AuthSettings> {

    private val store :SettingsProvider<AuthSettings> = settingsDelegate.invoke(SETTINGS_NAME, null,  {
        // A missing key reads as true, so with nothing stored yet both show-again and
        // authentication count as enabled.
        return@invoke AuthSettings(getBoolean(CAN_SHOW_AGAIN, true), getBoolean(FINGERPRINT_ENABLED, true))
    }, { settings ->
        putBoolean(CAN_SHOW_AGAIN, settings.canShowAgain)
        putBoolean(FINGERPRINT_ENABLED, settings.isAuthenticationEnabled)
    })

    override fun commitSettings(settings: AuthSettings) {
        store.commitSettings(settings)
    }

    override val settings: AuthSettings
        get() = store.settings

    companion object
}
