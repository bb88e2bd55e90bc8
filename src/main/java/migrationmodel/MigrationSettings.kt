package migrationmodel

/**
 * Whether the audiobook downloads of the old content provider have been copied to the new store.
 */
data class MigrationSettings(val downloadedAudiobooksMigrated: Boolean = false)
