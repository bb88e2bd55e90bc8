/*
 * Declares the source of old download records to migrate, delivered as a flow of lists.
 */
package cz.pridador.media.android.migration.db.migration

import kotlinx.coroutines.flow.Flow
import migrationmodel.DownloadRecord

interface DatabaseMigrationProvider {
    suspend fun loadAudiobooksMigrationData(): Flow<List<DownloadRecord>>
}
