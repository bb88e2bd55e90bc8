/*
 * Reads and writes notification preferences through a delegate built once by the injected factory
 * from two name strings, a reader lambda and a writer lambda. The public settings property and
 * commitSettings only forward to that delegate, so this class holds just the mapping between
 * stored keys and NotificationSettings fields.
 */
package cz.pridador.base.notification.repository

import cz.pridador.base.notification.model.data.NotificationSettings
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.utils.ktx.isPreOreo

class NotificationSettingsRepository(
        settingsDelegate: SettingsProvider.SettingsProviderFactory
) : SettingsProvider<NotificationSettings> {
    companion object;

    private val delegate: SettingsProvider<NotificationSettings> = settingsDelegate(
            "notification",
            "action",
            {
                // Missing sound and vibration values default to true. On Oreo and later the
                // channel set always reads as empty, whatever was stored.
                NotificationSettings(
                        soundEnabled = getBoolean("soundEnabled", true),
                        vibrateEnabled = getBoolean("vibrateEnabled", true),
                        // Disabled channels are stored only before Oreo
                        disabledChannels = if (isPreOreo()) getStringSet("disabledChannels", emptySet()) else emptySet()
                )
            },
            { settings: NotificationSettings ->
                putBoolean("soundEnabled", settings.soundEnabled)
                putBoolean("vibrateEnabled", settings.vibrateEnabled)
                // On Oreo and later the disabledChannels of the passed settings are dropped and
                // not written.
                if (isPreOreo()) putStringSet("disabledChannels", settings.disabledChannels)
            }

    )

    override fun commitSettings(settings: NotificationSettings) = delegate.commitSettings(settings)

    override val settings: NotificationSettings
        get() = delegate.settings
}
