/*
 * Exposes the downloader database as reactive Kotlin Flows and as plain write calls. Each read
 * method builds a SQLDelight query and turns it with asFlow into a Flow that re-runs when the
 * queried tables change. It then narrows the result with mapToList, mapToOne or mapToOneOrNull,
 * and wraps it in one of the private inner Flow classes, which convert every database row into a
 * domain model. Writes go straight to downloaderQueries: inserts for new and changed items, bulk
 * status updates, cancels and deletes. Multi-row inserts and the read-then-update in updateUrl run
 * inside transactions. The only state held is the injected database.
 */
package cz.pridador.base.downloader.repository

import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneNotNull
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import com.squareup.sqldelight.runtime.coroutines.asFlow
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.Download
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.base.downloader.model.db.SelectAllByParentId
import cz.pridador.base.downloader.model.db.SelectAllByParentIds
import cz.pridador.base.downloader.model.db.SelectOneByStatus
import app.data.inject.DownloaderDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import cz.pridador.base.downloader.model.db.Download as DownloadEntity

class DownloaderRepository(
    downloaderDatabase: DownloaderDatabase
) {
    /**
     * Every query and transaction below goes through downloaderQueries on this database.
     */
    private val database = downloaderDatabase

    /**
     * Turns an optional row into a yes/no signal: a row present emits true, and no row (null from
     * mapToOneOrNull) emits false. It emits once per query re-run, so the same value can repeat.
     */
    private inner class SomeItemInProgressFlow(
        private val source: Flow<DownloadEntity?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { it ->
                collector.emit(it != null)
            }
        }
    }

    /**
     * Converts each emitted entity with toData; the source comes from mapToOneNotNull, so this
     * flow only ever sees non-null rows.
     */
    private inner class DownloadItemFlow(
        private val source: Flow<DownloadEntity>
    ) : Flow<DownloadWithAdditionalInfo> {
        override suspend fun collect(collector: FlowCollector<DownloadWithAdditionalInfo>) {
            source.collect {
                collector.emit(it.toData())
            }
        }
    }

    /**
     * Maps each emitted row list element by element, keeping order and size; an empty result emits
     * an empty list rather than nothing.
     */
    private inner class DownloadedItemsByCategoryFlow(
        private val source: Flow<List<DownloadEntity>>
    ) : Flow<List<DownloadWithAdditionalInfo>> {
        override suspend fun collect(collector: FlowCollector<List<DownloadWithAdditionalInfo>>) {
            source.collect { list ->
                collector.emit(list.map {
                    it.toData()
                })
            }
        }
    }

    /**
     * Same element-wise toData mapping, fed by the unfiltered per-category query.
     */
    private inner class DownloadItemsByCategoryFlow(
        private val source: Flow<List<DownloadEntity>>
    ) : Flow<List<DownloadWithAdditionalInfo>> {
        override suspend fun collect(collector: FlowCollector<List<DownloadWithAdditionalInfo>>) {
            source.collect { list ->
                collector.emit(list.map {
                    it.toData()
                })
            }
        }
    }

    /**
     * Same element-wise toData mapping, fed by the per-parent query that carries the extra
     * columns.
     */
    private inner class DownloadItemsByParentAndCategoryFlow(
        private val source: Flow<List<DownloadEntity>>
    ) : Flow<List<DownloadWithAdditionalInfo>> {
        override suspend fun collect(collector: FlowCollector<List<DownloadWithAdditionalInfo>>) {
            source.collect { list ->
                collector.emit(list.map {
                    it.toData()
                })
            }
        }
    }

    /**
     * Builds the lightweight Download from the SelectAllByParentId projection instead of the full
     * entity. Category is passed by name because progressPercent is skipped, so a positional
     * seventh argument would land in the wrong parameter.
     */
    private inner class DownloadItemsForCountFlow(
        private val source: Flow<List<SelectAllByParentId>>
    ) : Flow<List<Download>> {
        override suspend fun collect(collector: FlowCollector<List<Download>>) {
            source.collect { list ->
                collector.emit(list.map {
                    // progressPercent keeps its default value
                    Download(
                        it.id,
                        it.parentId,
                        it.childId,
                        it.fileName,
                        it.status,
                        category = it.category
                    )
                })
            }
        }
    }

    /**
     * All seven arguments are positional here, so their order must match Download's constructor:
     * id, parentId, childId, fileName, status, progressPercent, category.
     */
    private inner class DownloadItemsForListFlow(
        private val source: Flow<List<SelectAllByParentIds>>
    ) : Flow<List<Download>> {
        override suspend fun collect(collector: FlowCollector<List<Download>>) {
            source.collect { list ->
                collector.emit(list.map {
                    Download(
                        it.id,
                        it.parentId,
                        it.childId,
                        it.fileName,
                        it.status,
                        it.progressPercent,
                        it.category
                    )
                })
            }
        }
    }

    /**
     * Passes null through as null, so a collector receives an explicit "no item" emission whenever
     * no row is marked for removal.
     */
    private inner class ForRemoveItemFlow(
        private val source: Flow<DownloadEntity?>
    ) : Flow<DownloadWithAdditionalInfo?> {
        override suspend fun collect(collector: FlowCollector<DownloadWithAdditionalInfo?>) {
            source.collect {
                val downloadItemDomain: DownloadWithAdditionalInfo? = it?.let {
                    it.toData()
                }
                collector.emit(downloadItemDomain)
            }
        }
    }

    /**
     * Like ForRemoveItemFlow, but fed by the PENDING query; a null emission means nothing is
     * waiting to start.
     */
    private inner class PendingItemFlow(
        private val source: Flow<DownloadEntity?>
    ) : Flow<DownloadWithAdditionalInfo?> {
        override suspend fun collect(collector: FlowCollector<DownloadWithAdditionalInfo?>) {
            source.collect {
                val downloadItemDomain: DownloadWithAdditionalInfo? = it?.let {
                    it.toData()
                }
                collector.emit(downloadItemDomain)
            }
        }
    }

    /**
     * Builds a bare Download from the SelectOneByStatus projection, so no additional info reaches
     * collectors; null rows stay null.
     */
    private inner class InvalidUrlItemFlow(
        private val source: Flow<SelectOneByStatus?>
    ) : Flow<Download?> {
        override suspend fun collect(collector: FlowCollector<Download?>) {
            source.collect {
                val download: Download? = it?.let {
                    Download(
                        id = it.id,
                        parentId = it.parentId,
                        childId = it.childId,
                        fileName = it.fileName,
                        status = it.status,
                        progressPercent = it.progressPercent,
                        category = it.category
                    )
                }
                collector.emit(download)
            }
        }
    }

    /**
     * Element-wise toData mapping of every REPEATING row.
     */
    private inner class RepeatingItemsFlow(
        private val source: Flow<List<DownloadEntity>>
    ) : Flow<List<DownloadWithAdditionalInfo>> {
        override suspend fun collect(collector: FlowCollector<List<DownloadWithAdditionalInfo>>) {
            source.collect { list ->
                collector.emit(list.map {
                    it.toData()
                })
            }
        }
    }

    /**
     * mapToOneNotNull emits nothing while no row matches the parent id, child id and category
     * triple. The returned flow stays silent until such a row is inserted, then emits on every
     * later change.
     */
    fun getDownloadItem(
        parentId: Int,
        childId: Int,
        category: Category
    ): Flow<DownloadWithAdditionalInfo> {
        val source = database.downloaderQueries.selectOneByParentChildId(
            parentId = parentId,
            childId = childId,
            category = category
        ).asFlow()
            .mapToOneNotNull()

        return DownloadItemFlow(source)
    }

    /**
     * Returns light Download objects without progress, for callers that only need to count or
     * inspect statuses under one parent.
     */
    fun getDownloadItemsForCount(
        parentId: Int,
        category: Category
    ): Flow<List<Download>> {
        val source = database.downloaderQueries.selectAllByParentId(
            parentId = parentId,
            category = category
        ).asFlow()
            .mapToList()

        return DownloadItemsForCountFlow(source)
    }

    /**
     * Like getDownloadItemsForCount, but it covers several parents at once and keeps
     * progressPercent in each Download.
     */
    fun getDownloadItemsForList(
        parentIds: List<Int>,
        category: Category
    ): Flow<List<Download>> {
        val source = database.downloaderQueries.selectAllByParentIds(
            parentIds = parentIds,
            category = category
        ).asFlow()
            .mapToList()

        return DownloadItemsForListFlow(source)

    }

    /**
     * Emits the full list for one category, re-emitting after any change the query observes.
     */
    fun getDownloadItemsByCategory(category: Category): Flow<List<DownloadWithAdditionalInfo>> {
        val source = database.downloaderQueries.selectAll(category = category)
            .asFlow()
            .mapToList()
        return DownloadItemsByCategoryFlow(source)
    }

    /**
     * Emits every item of one parent within a category, converted to the full model with
     * additional info.
     */
    fun getDownloadItemsByParentIdAndCategory(
        parentId: Int,
        category: Category
    ): Flow<List<DownloadWithAdditionalInfo>> {
        val source = database.downloaderQueries.selectAllByParentIdWithAdditionalInfo(
            category = category,
            parentId = parentId
        )
            .asFlow()
            .mapToList()
        return DownloadItemsByParentAndCategoryFlow(source)
    }

    /**
     * Only rows whose status is DOWNLOADED are included; a finished item that is later canceled
     * drops out of the next emission.
     */
    fun getDownloadedItemsByCategory(category: Category): Flow<List<DownloadWithAdditionalInfo>> {
        val source = database.downloaderQueries.selectAllByStatusAndCategory(
            category = category,
            status = DownloadStatus.DOWNLOADED
        )
            .asFlow()
            .mapToList()
        return DownloadedItemsByCategoryFlow(source)
    }

    /**
     * mapToOneOrNull emits null when no row is PENDING, and it fails if the query yields more than
     * one row. The query must therefore return at most one row.
     */
    fun getPendingDownloadItem(): Flow<DownloadWithAdditionalInfo?> {
        val source = database.downloaderQueries.selectOneWithAdditionalInfoByStatus(DownloadStatus.PENDING)
            .asFlow()
            .mapToOneOrNull()
        return PendingItemFlow(source)
    }

    /**
     * Emits the single INVALID_URL row as a bare Download, or null; the same at-most-one-row rule
     * applies.
     */
    fun getInvalidUrlDownloadItem(): Flow<Download?> {
        val source = database.downloaderQueries.selectOneByStatus(DownloadStatus.INVALID_URL)
            .asFlow()
            .mapToOneOrNull()

        return InvalidUrlItemFlow(source)
    }

    /**
     * Emits all REPEATING rows as a list, which may be empty.
     */
    fun getRepeatingDownloadItems(): Flow<List<DownloadWithAdditionalInfo>> {
        val source = database.downloaderQueries.selectAllByStatus(DownloadStatus.REPEATING)
            .asFlow()
            .mapToList()
        return RepeatingItemsFlow(source)
    }

    /**
     * Emits at most one FOR_REMOVE row, or null, using the same query as the pending item.
     */
    fun getForRemoveDownloadItems(): Flow<DownloadWithAdditionalInfo?> {
        val source = database.downloaderQueries.selectOneWithAdditionalInfoByStatus(DownloadStatus.FOR_REMOVE)
            .asFlow()
            .mapToOneOrNull()
        return ForRemoveItemFlow(source)
    }

    /**
     * Counts PENDING, INVALID_URL, REPEATING and DOWNLOADING as in progress. A table holding only
     * DOWNLOADED, CANCELED or FOR_REMOVE rows therefore emits false.
     */
    fun isSomeDownloadItemInProgress(): Flow<Boolean> {
        val source = database.downloaderQueries.selectOneInStatus(
            listOf(DownloadStatus.PENDING, DownloadStatus.INVALID_URL, DownloadStatus.REPEATING, DownloadStatus.DOWNLOADING)
        ).asFlow()
            .mapToOneOrNull()

        return SomeItemInProgressFlow(source)
    }

    /**
     * Flattens the two parts of the domain model into one row; repeatCount is stored as
     * downloadRequestCount and childOrderPosition as position. updateDownloadItem writes through
     * this same insert query, so the query's conflict handling decides what happens when the id
     * already exists.
     */
    fun downloadItem(download: DownloadWithAdditionalInfo) {
        database.downloaderQueries.insert(
            id = download.download.id,
            childId = download.download.childId,
            parentId = download.download.parentId,
            url = download.additionalInfo.url,
            filePath = download.additionalInfo.filePath,
            directoryPath = download.additionalInfo.directoryPath,
            childName = download.additionalInfo.childName,
            parentName = download.additionalInfo.parentName,
            progressPercent = download.download.progressPercent,
            sizeBytes = download.additionalInfo.sizeBytes,
            downloadedSizeBytes = download.additionalInfo.downloadedSizeBytes,
            status = download.download.status,
            category = download.download.category,
            position = download.additionalInfo.childOrderPosition,
            dateAdded = download.additionalInfo.dateAdded,
            fileName = download.download.fileName,
            downloadRequestCount = download.additionalInfo.repeatCount,
            drmType = download.additionalInfo.drmType
        )
    }

    /**
     * The transaction makes the batch all-or-nothing: a failing insert rolls back the rows already
     * written. SQLDelight also notifies the observing flows once the transaction ends, not after
     * each row.
     */
    fun downloadItems(downloadItems: List<DownloadWithAdditionalInfo>) {
        database.downloaderQueries.transaction {
            for (entity in downloadItems) {
                database.downloaderQueries.insert(
                    id = entity.download.id,
                    childId = entity.download.childId,
                    parentId = entity.download.parentId,
                    url = entity.additionalInfo.url,
                    filePath = entity.additionalInfo.filePath,
                    directoryPath = entity.additionalInfo.directoryPath,
                    childName = entity.additionalInfo.childName,
                    parentName = entity.additionalInfo.parentName,
                    progressPercent = entity.download.progressPercent,
                    sizeBytes = entity.additionalInfo.sizeBytes,
                    downloadedSizeBytes = entity.additionalInfo.downloadedSizeBytes,
                    status = entity.download.status,
                    category = entity.download.category,
                    position = entity.additionalInfo.childOrderPosition,
                    dateAdded = entity.additionalInfo.dateAdded,
                    fileName = entity.download.fileName,
                    downloadRequestCount = entity.additionalInfo.repeatCount,
                    drmType = entity.additionalInfo.drmType
                )
            }
        }
    }

    /**
     * Performs the same batched insert as downloadItems, with the same rollback and notification
     * behaviour.
     */
    fun saveDownloads(downloads: List<DownloadWithAdditionalInfo>) {
        database.downloaderQueries.transaction {
            for (entity in downloads) {
                database.downloaderQueries.insert(
                    id = entity.download.id,
                    childId = entity.download.childId,
                    parentId = entity.download.parentId,
                    url = entity.additionalInfo.url,
                    filePath = entity.additionalInfo.filePath,
                    directoryPath = entity.additionalInfo.directoryPath,
                    childName = entity.additionalInfo.childName,
                    parentName = entity.additionalInfo.parentName,
                    progressPercent = entity.download.progressPercent,
                    sizeBytes = entity.additionalInfo.sizeBytes,
                    downloadedSizeBytes = entity.additionalInfo.downloadedSizeBytes,
                    status = entity.download.status,
                    category = entity.download.category,
                    position = entity.additionalInfo.childOrderPosition,
                    dateAdded = entity.additionalInfo.dateAdded,
                    fileName = entity.download.fileName,
                    downloadRequestCount = entity.additionalInfo.repeatCount,
                    drmType = entity.additionalInfo.drmType
                )
            }
        }
    }

    /**
     * Writes the whole item again through insert rather than a targeted update, so every column is
     * taken from the passed object, including status and progress.
     */
    fun updateDownloadItem(downloadItem: DownloadWithAdditionalInfo) {
        database.downloaderQueries.insert(
            id = downloadItem.download.id,
            parentId = downloadItem.download.parentId,
            childId = downloadItem.download.childId,
            category = downloadItem.download.category,
            fileName = downloadItem.download.fileName,
            parentName = downloadItem.additionalInfo.parentName,
            childName = downloadItem.additionalInfo.childName,
            sizeBytes = downloadItem.additionalInfo.sizeBytes,
            downloadedSizeBytes = downloadItem.additionalInfo.downloadedSizeBytes,
            progressPercent = downloadItem.download.progressPercent,
            filePath = downloadItem.additionalInfo.filePath,
            directoryPath = downloadItem.additionalInfo.directoryPath,
            url = downloadItem.additionalInfo.url,
            dateAdded = downloadItem.additionalInfo.dateAdded,
            downloadRequestCount = downloadItem.additionalInfo.repeatCount,
            status = downloadItem.download.status,
            position = downloadItem.additionalInfo.childOrderPosition,
            drmType = downloadItem.additionalInfo.drmType
        )
    }

    /**
     * Resets items left mid-flight: INVALID_URL and DOWNLOADING rows become PENDING, so
     * getPendingDownloadItem can emit them again. For example, a row stuck at DOWNLOADING is
     * picked up again as PENDING. The two updates touch disjoint status sets, so their order does
     * not change the result, but they run outside a transaction and observers may see the state
     * between them.
     */
    fun refreshStatuses() {
        database.downloaderQueries.updateAllInStatus(
            newStatus = DownloadStatus.PENDING,
            itemsInStatus = listOf(DownloadStatus.INVALID_URL, DownloadStatus.DOWNLOADING)
        )
        // Rows waiting for removal are settled as CANCELED instead.
        database.downloaderQueries.updateAllInStatus(
            newStatus = DownloadStatus.CANCELED,
            itemsInStatus = listOf(DownloadStatus.FOR_REMOVE)
        )
    }

    /**
     * Wraps the single id in a list because the query takes a list of ids; an unknown id changes
     * nothing.
     */
    fun updateDownloadItemStatus(downloadItemId: String, downloadStatus: DownloadStatus) {
        database.downloaderQueries.updateItemsStatus(
            newStatus = downloadStatus,
            itemIds = listOf(downloadItemId)
        )
    }

    /**
     * Passes DOWNLOADED as ignoreStatus alongside the CANCELED target status for this single id.
     */
    fun cancelDownloadItem(downloadItemId: String) {
        database.downloaderQueries.cancelDownloadItem(
            newStatus = DownloadStatus.CANCELED,
            itemIds = listOf(downloadItemId),
            ignoreStatus = DownloadStatus.DOWNLOADED
        )
    }

    /**
     * Same cancel query for many ids at once, in one statement.
     */
    fun cancelDownloadList(downloadItemIdList: List<String>) {
        database.downloaderQueries.cancelDownloadItem(
            newStatus = DownloadStatus.CANCELED,
            itemIds = downloadItemIdList,
            ignoreStatus = DownloadStatus.DOWNLOADED
        )
    }

    /**
     * Deletes the row by id; observers of any query over this table re-run and no longer see it.
     */
    fun removeDownloadItem(downloadItemId: String) {
        database.downloaderQueries.delete(downloadItemId)
    }

    /**
     * The transaction keeps the lookup and the update together, so the status check uses the row
     * as it was read. If no row matches the triple, nothing is written.
     */
    fun updateUrl(parentId: Int, childId: Int, category: Category, url: String?) {
        database.downloaderQueries.transaction {
            // Reads the row synchronously inside the transaction rather than through a Flow,
            // because the new status depends on the current one.
            database.downloaderQueries.selectOneByParentChildId(
                parentId = parentId,
                childId = childId,
                category = category
            ).executeAsOneOrNull()?.let { download ->
                val download1 = download.toData()
                // An item waiting for a new URL becomes pending again once it gets one
                database.downloaderQueries.updateItem(
                    newStatus = if (download1.download.status == DownloadStatus.INVALID_URL) DownloadStatus.PENDING else download1.download.status,
                    newUrl = url,
                    itemId = download1.download.id
                )
            }
        }
    }
}
