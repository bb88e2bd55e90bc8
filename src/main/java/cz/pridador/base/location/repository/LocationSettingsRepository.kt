/*
 * Stores LocationSettings through a settings provider named "locationSettings", which the injected
 * factory creates, and maps its one boolean field to one stored key. Both reading and committing
 * are passed straight to that delegate, so this class adds only the key mapping and its default.
 */
package cz.pridador.base.location.repository

import cz.pridador.base.location.model.data.LocationSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.repository.utils.settings.SettingsProvider.SettingsProviderFactory

/**
 * Location settings store.
 */
class LocationSettingsRepository(settingsDelegate: SettingsProviderFactory) :
    SettingsProvider<LocationSettings> {

    companion object {
        /**
         * The read and write callbacks both use this key, so a committed value is what the next
         * read returns.
         */
        private const val KEY_LAST_LOCATION_DIALOG_SHOW = "showLocationDialog"
    }

    /**
     * If nothing has been stored yet, the read callback returns true, so the dialog is shown by
     * default.
     */
    private val delegate: SettingsProvider<LocationSettings> = settingsDelegate(
        name = "locationSettings",
        getSettingsCallback = {
            LocationSettings(
                shouldShowLocationDialog = getBoolean(
                    KEY_LAST_LOCATION_DIALOG_SHOW,
                    true
                )
            )
        },
        commitSettingsCallback = { putBoolean(KEY_LAST_LOCATION_DIALOG_SHOW, it.shouldShowLocationDialog) })

    override fun commitSettings(settings: LocationSettings) {
        delegate.commitSettings(settings)
    }

    override val settings: LocationSettings
        get() = delegate.settings
}
