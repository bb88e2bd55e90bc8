/*
 * Persists MigrationSettings in a settings store named migrationPrefs, holding only the flag that
 * says whether downloaded audiobooks were migrated.
 */
package cz.pridador.media.android.migration.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import migrationmodel.MigrationSettings

class MigrationSettingsRepository(
    settingsDelegate: SettingsProvider.SettingsProviderFactory
) : SettingsProvider<MigrationSettings> {

    /**
     * Both callbacks use the same key, so a committed flag is read back unchanged; before any
     * commit the read defaults to false, meaning not yet migrated.
     */
    private val settingsStore = settingsDelegate<MigrationSettings>(
        name = "migrationPrefs",
        getSettingsCallback = {
            MigrationSettings(
                downloadedAudiobooksMigrated = getBoolean(
                    "isAudiobooksContentProviderMigratedToSqlDelight",
                    false
                )
            )
        },
        commitSettingsCallback = { settings ->
            putBoolean(
                "isAudiobooksContentProviderMigratedToSqlDelight",
                settings.downloadedAudiobooksMigrated
            )
        }
    )

    override fun commitSettings(settings: MigrationSettings) {
        settingsStore.commitSettings(settings)
    }

    override val settings: MigrationSettings
        get() = settingsStore.settings

    companion object
}
