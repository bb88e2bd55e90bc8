/*
 * Serves the app's download API: read queries pass straight through to DownloaderRepository,
 * queueing and saving write to it, and cancel or delete calls go to the Downloader, which also
 * reports the current item and its error state. Constructing the manager starts three watchers
 * over the database. They start the background download work when something is pending, stop it
 * and reset the Downloader when nothing is running, and delete the files and rows of items marked
 * for removal. The background work is started and stopped through DownloadWorkController.
 */
package cz.pridador.base.downloader.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.base.downloader.repository.DownloaderRepository
import cz.pridador.base.utils.ktx.collectInScope
import coroutines.dispatchers.DispatchersProvider
import app.download.DownloadFileStorage
import app.download.DownloadRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import okio.Path.Companion.toPath

class DownloaderManager(
    private val downloader: Downloader,
    private val downloaderRepository: DownloaderRepository,
    private val downloaderWorkerProvider: DownloadWorkController,
    private val fileProvider: DownloadFileStorage,
) : DownloadRepository {

    /**
     * All three watchers started in init run on this scope, which uses the IO dispatcher, so
     * database reads and file removal stay off the caller's thread.
     */
    private val scope = CoroutineScope(DispatchersProvider.instance.io)

    /**
     * The watchers start as soon as the manager is constructed, so pending, idle and to-be-removed
     * items in the database are acted on without any outside call.
     */
    init {
        checkForStartDownloaderWorker()
        checkForStopDownloaderWorker()
        checkForDeleteDownloadItems()
    }

    private fun checkForDeleteDownloadItems() {
        // For each item flagged for removal, the file at its filePath is deleted first, with the
        // path normalized by toPath(true), and then the database row is removed. An item without a
        // path only loses its row, and a null value is skipped.
        downloaderRepository.getForRemoveDownloadItems().collectInScope(scope) { downloadItem ->
            if (downloadItem != null) {
                downloadItem.additionalInfo.filePath?.let {
                    fileProvider.removeFile(
                        it.toPath(true),
                    )
                }
                downloaderRepository.removeDownloadItem(downloadItem.download.id)
            }
        }
    }

    private fun checkForStartDownloaderWorker() {
        // Work is started only when a pending item exists and the Downloader is idle; while it is
        // downloading, the running worker's loop already queries for the next pending item.
        downloaderRepository.getPendingDownloadItem().collectInScope(scope) {
            if (downloader.isDownloading().not() && it != null) {
                downloaderWorkerProvider.startDownloadWork()
            }
        }
    }

    private fun checkForStopDownloaderWorker() {
        // The work is stopped and the Downloader reset only when the database reports nothing in
        // progress and the Downloader itself is not downloading.
        downloaderRepository.isSomeDownloadItemInProgress().collectInScope(scope) {
            if (downloader.isDownloading().not() && it.not()) {
                downloaderWorkerProvider.stopDownloadWork()
                downloader.reset()
            }
        }
    }

    override fun getDownloadItemsByCategory(category: Category): Flow<List<DownloadWithAdditionalInfo>> {
        return downloaderRepository.getDownloadItemsByCategory(category)
    }

    override fun getDownloadItemsByParentIdAndCategory(
        parentId: Int,
        category: Category,
    ): Flow<List<DownloadWithAdditionalInfo>> {
        return downloaderRepository.getDownloadItemsByParentIdAndCategory(parentId, category)
    }

    override fun getDownloadedItemsByCategory(category: Category): Flow<List<DownloadWithAdditionalInfo>> {
        return downloaderRepository.getDownloadedItemsByCategory(category)
    }

    override fun getDownloadItem(
        parentId: Int,
        childId: Int,
        category: Category,
    ): Flow<DownloadWithAdditionalInfo> {
        return downloaderRepository.getDownloadItem(parentId, childId, category)
    }

    override fun getDownloadingItem(): Flow<DownloadWithAdditionalInfo> {
        return downloader.getCurrentDownloadingItem().filterNotNull()
    }

    override fun getDownloaderState(): Flow<DownloadStatus> {
        return downloader.getDownloaderErrorStatus()
    }

    override fun getInvalidUrlDownloadItem(): Flow<Download> {
        return downloaderRepository.getInvalidUrlDownloadItem().filterNotNull()
    }

    /**
     * A null parentId gives a flow that emits one empty list and completes, without querying the
     * repository.
     */
    override fun getDownloadItemsForCount(
        parentId: Int?,
        category: Category,
    ): Flow<List<Download>> = parentId?.let {
        downloaderRepository.getDownloadItemsForCount(it, category)
    } ?: flowOf(emptyList())

    override fun getDownloadItemsForList(
        parentIds: List<Int>,
        category: Category,
    ): Flow<List<Download>> {
        return downloaderRepository.getDownloadItemsForList(parentIds, category)
    }

    override suspend fun saveDownloads(
        downloads: List<DownloadWithAdditionalInfo>,
    ) {
        downloaderRepository.saveDownloads(downloads = downloads)
    }

    override fun updateUrl(
        parentId: Int,
        contentId: Int,
        category: Category,
        url: String?,
    ) {
        downloaderRepository.updateUrl(
            parentId = parentId,
            childId = contentId,
            category = category,
            url = url,
        )
    }

    override suspend fun addItemToQueue(download: DownloadWithAdditionalInfo) {
        downloaderRepository.downloadItem(
            download = download,
        )
    }

    override suspend fun addListToQueue(downloads: List<DownloadWithAdditionalInfo>) {
        downloaderRepository.downloadItems(
            downloadItems = downloads,
        )
    }

    override suspend fun cancelDownloadItem(downloadItemId: String) {
        downloader.cancelDownloadItem(downloadItemId)
    }

    /**
     * The Downloader stops the transfers first, and then the repository updates the stored items;
     * cancelDownloadItem, by contrast, only calls the Downloader.
     */
    override suspend fun cancelDownloadList(downloadItemIdList: List<String>) {
        downloader.cancelDownloadList(downloadItemIdList)
        downloaderRepository.cancelDownloadList(downloadItemIdList)
    }

    override suspend fun deleteDownloadItem(downloadItemId: String) {
        downloader.cancelAndDeleteItem(downloadItemId)
    }

    override suspend fun deleteDownloadList(downloadItemIdList: List<String>) {
        downloader.cancelAndDeleteList(downloadItemIdList)
    }

    /**
     * Statuses are refreshed before the work starts, and the work is started here even when
     * nothing is pending.
     */
    override fun onStartApplication() {
        downloaderRepository.refreshStatuses()
        downloaderWorkerProvider.startDownloadWork()
    }
}
