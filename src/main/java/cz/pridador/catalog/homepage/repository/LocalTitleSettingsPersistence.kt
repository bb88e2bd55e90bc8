/*
 * Persists LocalTitleSettings through a store named localTitleSettings, built from the injected
 * factory. A reader object maps stored values to settings, and a writer object maps settings back.
 * Both the settings getter and commitSettings delegate to that store.
 */
package cz.pridador.catalog.homepage.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.repository.utils.settings.Settings2
import cz.pridador.catalog.homepage.model.data.LocalTitleSettings

internal class LocalTitleSettingsPersistence(settingsDelegate: SettingsProvider.SettingsProviderFactory) :
    SettingsProvider<LocalTitleSettings> {

    private val settingsStore =
        settingsDelegate("localTitleSettings", getSettingsCallback = DefaultSettingsReader, commitSettingsCallback = SettingsWriter)

    override fun commitSettings(settings: LocalTitleSettings) {
        settingsStore.commitSettings(settings)
    }

    override val settings: LocalTitleSettings
        get() = settingsStore.settings

    private object DefaultSettingsReader : Function1<Settings2, LocalTitleSettings> {
        override fun invoke(reader: Settings2): LocalTitleSettings {
            // If the showNotificationDialog key is absent, the dialog flag defaults to true.
            return LocalTitleSettings(
                shouldShowNotificationDialog = reader.getBoolean("showNotificationDialog", true)
            )
        }
    }

    private object SettingsWriter : Function2<Settings2, LocalTitleSettings, Unit> {
        override fun invoke(writer: Settings2, settings: LocalTitleSettings) {
            // Uses the same key as the reader, so a committed value is read back.
            writer.putBoolean("showNotificationDialog", settings.shouldShowNotificationDialog)
        }
    }

    companion object
}
