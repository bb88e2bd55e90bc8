package cz.pridador.catalog.homepage.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.repository.utils.settings.SettingsStore
import cz.pridador.catalog.homepage.model.data.LocalTitleSettings

internal class LocalTitleSettingsPersistence(settingsDelegate: SettingsProvider.Factory) :
    SettingsProvider<LocalTitleSettings> {

    /**
     * Stored under "localTitleSettings"; the reader and the writer must use the same key string.
     */
    private val settingsStore =
        settingsDelegate("localTitleSettings", read = DefaultSettingsReader, write = SettingsWriter)

    override fun commitSettings(settings: LocalTitleSettings) {
        settingsStore.commitSettings(settings)
    }

    override fun getSettings(): LocalTitleSettings = settingsStore.getSettings()

    /**
     * Until a value is stored, the notification dialog defaults to shown (true).
     */
    private object DefaultSettingsReader : Function1<SettingsStore, LocalTitleSettings> {
        override fun invoke(reader: SettingsStore): LocalTitleSettings {
            return LocalTitleSettings(
                shouldShowNotificationDialog = reader.getBoolean("showNotificationDialog", true)
            )
        }
    }

    /**
     * Uses the key the reader uses; renaming only one makes the reader fall back to its default of
     * true.
     */
    private object SettingsWriter : Function2<SettingsStore, LocalTitleSettings, Unit> {
        override fun invoke(writer: SettingsStore, settings: LocalTitleSettings) {
            writer.putBoolean("showNotificationDialog", settings.shouldShowNotificationDialog)
        }
    }

    companion object
}
