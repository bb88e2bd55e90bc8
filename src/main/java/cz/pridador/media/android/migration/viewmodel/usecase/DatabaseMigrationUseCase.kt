/*
 * Copies completed audiobook downloads from the old content provider into the download repository
 * once, then emits the result of onSuccess or onError. For each upstream value, process checks the
 * persisted flag. If the flag is not set, it loads records, keeps those whose status maps to
 * DOWNLOADED, converts and saves them, and then sets the flag. The work runs on the IO dispatcher,
 * and a newer upstream value cancels a run still in progress.
 */
package cz.pridador.media.android.migration.viewmodel.usecase

import cz.pridador.base.api.downloader.api.model.AdditionalDownloadInfo
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.base.api.downloader.api.model.DrmType
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.media.android.migration.db.migration.DatabaseMigrationProvider
import coroutines.dispatchers.DispatchersProvider
import app.download.DownloadRepository
import app.download2.DownloadStatus2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import migrationmodel.DownloadRecord
import migrationmodel.MigrationSettings

class DatabaseMigrationUseCase<T>(
    private val databaseMigrationProvider: DatabaseMigrationProvider,
    private val downloaderProvider: DownloadRepository,
    private val persistence: SettingsProvider<MigrationSettings>,
    private val onSuccess: () -> T,
    private val onError: () -> T,
) : UseCase<Any, T> {

    /**
     * Throws NoSuchElementException when no Category has this id, which ends the run before the
     * flag is set.
     */
    private fun getCategoryById(oldCategoryId: Int): Category {
        return Category.values().first {
            it.id == oldCategoryId
        }
    }

    private fun getDownloadStatus(oldStatus: String): DownloadStatus {
        // valueOf throws IllegalArgumentException for a name that is not a DownloadStatus2
        // constant; constants without their own branch map to ERROR_OTHER, and "COMPLETED" becomes
        // DOWNLOADED.
        return when (DownloadStatus2.valueOf(oldStatus)) {
            DownloadStatus2.PENDING -> DownloadStatus.PENDING
            DownloadStatus2.DOWNLOADING -> DownloadStatus.DOWNLOADING
            DownloadStatus2.COMPLETED -> DownloadStatus.DOWNLOADED
            DownloadStatus2.NO_FREE_SPACE -> DownloadStatus.ERROR_NO_FREE_SPACE
            DownloadStatus2.CANCELED -> DownloadStatus.CANCELED
            DownloadStatus2.REPEATING -> DownloadStatus.REPEATING
            else -> DownloadStatus.ERROR_OTHER
        }
    }

    /**
     * Like getCategoryById, throws when no DrmType has this code.
     */
    private fun getDrmTypeById(drmTypeId: Int): DrmType {
        return DrmType.values().first {
            it.code == drmTypeId
        }
    }

    private fun DownloadRecord.toDownloadedItem(): DownloadWithAdditionalInfo {
        // The id joins the three numbers as text with no separator: categoryId 3, parentId 12 and
        // childId 7 give "3127".
        val download = Download(
            id = "${this.categoryId}${this.parentId}${this.childId}",
            parentId = this.parentId,
            childId = this.childId,
            "",
            status = getDownloadStatus(this.downloadStatus),
            progressPercent = this.progress,
            category = getCategoryById(this.categoryId)
        )

        val additionalDownloadInfo = AdditionalDownloadInfo(
            filePath = "",
            url = this.path.removePrefix("content://"),
            childName = "",
            parentName = "",
            childOrderPosition = 0,
            directoryPath = "",
            sizeBytes = this.size,
            downloadedSizeBytes = this.downloadedSize,
            dateAdded = 0L,
            repeatCount = 0,
            drmType = getDrmTypeById(this.drmType)
        )

        return DownloadWithAdditionalInfo(download, additionalDownloadInfo)
    }

    override fun Flow<Any>.process(): Flow<T> {
        return this.flatMapLatest {
            flow {
                // Copy completed audiobook downloads from the old content provider only once
                if (!persistence.settings.downloadedAudiobooksMigrated) {
                    // Only the first emitted list is taken.
                    val migrationRecords = databaseMigrationProvider.loadAudiobooksMigrationData().first()
                    downloaderProvider.saveDownloads(
                        migrationRecords.filter { getDownloadStatus(it.downloadStatus) == DownloadStatus.DOWNLOADED }
                            .map { it.toDownloadedItem() })
                    // Committed only after saveDownloads returns, so a failure while loading,
                    // converting or saving leaves the flag false and the copy is tried again on
                    // the next run.
                    persistence.commitSettings(MigrationSettings(downloadedAudiobooksMigrated = true))
                }
                // Also emitted when the migration was already done and nothing was copied.
                emit(onSuccess())
            }.catchAndPrint {
                emit(onError())
            }.flowOn(DispatchersProvider.IO)
        }
    }
}
