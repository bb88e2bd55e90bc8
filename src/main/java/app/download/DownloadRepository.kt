/*
 * Declares the storage contract for download items, grouped by Category and addressed by parent
 * and child ids. Queries return Flows to be collected, while saving, queueing, cancelling and
 * deleting are suspend functions; cancel and delete take String item ids rather than the Int ids
 * the queries use. The downloader's own state is exposed as a separate Flow.
 */
package app.download

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import kotlinx.coroutines.flow.Flow

interface DownloadRepository {
    fun getDownloadItemsByCategory(category: Category): Flow<List<DownloadWithAdditionalInfo>>

    fun getInvalidUrlDownloadItem(): Flow<Download>

    fun getDownloadItemsByParentIdAndCategory(parentId: Int, category: Category): Flow<List<DownloadWithAdditionalInfo>>

    fun getDownloadItem(parentId: Int, childId: Int, category: Category): Flow<DownloadWithAdditionalInfo>

    fun getDownloadedItemsByCategory(category: Category): Flow<List<DownloadWithAdditionalInfo>>

    fun getDownloadingItem(): Flow<DownloadWithAdditionalInfo>

    /**
     * Unlike the other parent-id queries, parentId here is nullable and the result holds plain
     * Download rows, not DownloadWithAdditionalInfo.
     */
    fun getDownloadItemsForCount(parentId: Int?, category: Category): Flow<List<Download>>

    fun getDownloadItemsForList(parentIds: List<Int>, category: Category): Flow<List<Download>>

    suspend fun saveDownloads(downloads: List<DownloadWithAdditionalInfo>)

    suspend fun addItemToQueue(download: DownloadWithAdditionalInfo)

    suspend fun addListToQueue(downloads: List<DownloadWithAdditionalInfo>)

    suspend fun cancelDownloadItem(downloadItemId: String)

    suspend fun deleteDownloadItem(downloadItemId: String)

    suspend fun deleteDownloadList(downloadItemIdList: List<String>)

    suspend fun cancelDownloadList(downloadItemIdList: List<String>)

    /**
     * Neither suspend nor Flow-returning, so it runs synchronously on the caller; url is nullable.
     */
    fun updateUrl(parentId: Int, contentId: Int, category: Category, url: String?)

    fun getDownloaderState(): Flow<DownloadStatus>

    fun onStartApplication()
}
