package cz.pridador.media.android.migration.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import migrationmodel.MigrationSettings

class MigrationSettingsRepository(
    settingsDelegate: SettingsProvider.SettingsProviderFactory
) : SettingsProvider<MigrationSettings> {

    /**
     * The stored flag defaults to false, so a fresh install runs the migration once. Renaming the
     * prefs name or key makes the migration run again.
     */
    private val settingsStore = settingsDelegate<MigrationSettings>(
        name = "migrationPrefs",
        onRead = {
            MigrationSettings(
                downloadedAudiobooksMigrated = getBoolean(
                    "isAudiobooksContentProviderMigratedToSqlDelight",
                    false
                )
            )
        },
        onWrite = { settings ->
            putBoolean(
                "isAudiobooksContentProviderMigratedToSqlDelight",
                settings.downloadedAudiobooksMigrated
            )
        }
    )

    override fun commitSettings(settings: MigrationSettings) {
        settingsStore.commitSettings(settings)
    }

    override fun getSettings(): MigrationSettings {
        return settingsStore.getSettings()
    }

    companion object
}
