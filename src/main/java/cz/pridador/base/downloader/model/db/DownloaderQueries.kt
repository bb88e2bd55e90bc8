/*
 * Declares the database contract for download records: read queries, status updates, deletes and
 * an insert, all through SQLDelight. Each read comes in two overloads. One takes a mapper lambda
 * that receives the row's columns in a fixed order and builds any non-null T. The other returns a
 * ready row type: either Download with all nineteen columns, or a seven-column projection class.
 * Read methods only build a Query, and no SQL runs until the caller executes it. Because the
 * interface extends Transacter, several writes can be grouped into one transaction.
 */
package cz.pridador.base.downloader.model.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType

/**
 * Callers receive Query objects and choose executeAsList, executeAsOne or executeAsOneOrNull to
 * match how many rows they expect.
 */
public interface DownloaderQueries : Transacter {
  /**
   * Filters rows by one category. The mapper is called once per row with the columns in exactly
   * this order, so adding a column changes every lambda passed here. filePath and url are the only
   * nullable columns.
   */
  public fun <T : Any> selectAll(category: Category, mapper: (
    rowId: Long,
    id: String,
    childId: Int,
    parentId: Int,
    filePath: String?,
    url: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    progressPercent: Int,
    sizeBytes: Int,
    childOrderPosition: Int,
    downloadedSizeBytes: Int,
    status: DownloadStatus,
    category: Category,
    dateAdded: Long,
    repeatCount: Int,
    drmType: DrmType
  ) -> T): Query<T>

  /**
   * Same category filter as the mapper form, with each row returned as Download.
   */
  public fun selectAll(category: Category): Query<Download>

  /**
   * Looks up by the string id, not rowId. When the id may be absent, executeAsOneOrNull returns
   * null where executeAsOne would throw.
   */
  public fun <T : Any> selectOne(id: String, mapper: (
    rowId: Long,
    id: String,
    childId: Int,
    parentId: Int,
    filePath: String?,
    url: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    progressPercent: Int,
    sizeBytes: Int,
    childOrderPosition: Int,
    downloadedSizeBytes: Int,
    status: DownloadStatus,
    category: Category,
    dateAdded: Long,
    repeatCount: Int,
    drmType: DrmType
  ) -> T): Query<T>

  /**
   * Download-returning form of the id lookup.
   */
  public fun selectOne(id: String): Query<Download>

  /**
   * Keys on three values (category, parentId and childId), and the mapper receives the full
   * nineteen-column row, as in selectOne.
   */
  public fun <T : Any> selectOneByParentChildId(
    category: Category,
    parentId: Int,
    childId: Int,
    mapper: (
      rowId: Long,
      id: String,
      childId: Int,
      parentId: Int,
      filePath: String?,
      url: String?,
      directoryPath: String,
      fileName: String,
      childName: String,
      parentName: String,
      progressPercent: Int,
      sizeBytes: Int,
      childOrderPosition: Int,
      downloadedSizeBytes: Int,
      status: DownloadStatus,
      category: Category,
      dateAdded: Long,
      repeatCount: Int,
      drmType: DrmType
    ) -> T
  ): Query<T>

  public fun selectOneByParentChildId(
    category: Category,
    parentId: Int,
    childId: Int,
  ): Query<Download>

  /**
   * Takes the same category and parentId arguments as selectAllByParentId but maps the full row,
   * whereas that method yields only seven columns.
   */
  public fun <T : Any> selectAllByParentIdWithAdditionalInfo(
    category: Category,
    parentId: Int,
    mapper: (
      rowId: Long,
      id: String,
      childId: Int,
      parentId: Int,
      filePath: String?,
      url: String?,
      directoryPath: String,
      fileName: String,
      childName: String,
      parentName: String,
      progressPercent: Int,
      sizeBytes: Int,
      childOrderPosition: Int,
      downloadedSizeBytes: Int,
      status: DownloadStatus,
      category: Category,
      dateAdded: Long,
      repeatCount: Int,
      drmType: DrmType
    ) -> T
  ): Query<T>

  public fun selectAllByParentIdWithAdditionalInfo(category: Category, parentId: Int):
      Query<Download>

  /**
   * Projection query: the mapper gets only id, childId, parentId, fileName, progressPercent,
   * status and category. Paths, sizes, url, dates and drmType are not available from it.
   */
  public fun <T : Any> selectAllByParentId(
    category: Category,
    parentId: Int,
    mapper: (
      id: String,
      childId: Int,
      parentId: Int,
      fileName: String,
      progressPercent: Int,
      status: DownloadStatus,
      category: Category
    ) -> T
  ): Query<T>

  /**
   * Rows come back as SelectAllByParentId, which holds exactly those seven fields.
   */
  public fun selectAllByParentId(category: Category, parentId: Int): Query<SelectAllByParentId>

  /**
   * Like selectAllByParentId, but takes a collection of parent ids, so one query can cover several
   * parents.
   */
  public fun <T : Any> selectAllByParentIds(
    category: Category,
    parentIds: Collection<Int>,
    mapper: (
      id: String,
      childId: Int,
      parentId: Int,
      fileName: String,
      progressPercent: Int,
      status: DownloadStatus,
      category: Category
    ) -> T
  ): Query<T>

  public fun selectAllByParentIds(category: Category, parentIds: Collection<Int>):
      Query<SelectAllByParentIds>

  /**
   * Takes only a status, with no category argument.
   */
  public fun <T : Any> selectAllByStatus(status: DownloadStatus, mapper: (
    rowId: Long,
    id: String,
    childId: Int,
    parentId: Int,
    filePath: String?,
    url: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    progressPercent: Int,
    sizeBytes: Int,
    childOrderPosition: Int,
    downloadedSizeBytes: Int,
    status: DownloadStatus,
    category: Category,
    dateAdded: Long,
    repeatCount: Int,
    drmType: DrmType
  ) -> T): Query<T>

  public fun selectAllByStatus(status: DownloadStatus): Query<Download>

  /**
   * Category comes before status in the argument list, the reverse of the order in the method
   * name, so positional calls must follow this list.
   */
  public fun <T : Any> selectAllByStatusAndCategory(
    category: Category,
    status: DownloadStatus,
    mapper: (
      rowId: Long,
      id: String,
      childId: Int,
      parentId: Int,
      filePath: String?,
      url: String?,
      directoryPath: String,
      fileName: String,
      childName: String,
      parentName: String,
      progressPercent: Int,
      sizeBytes: Int,
      childOrderPosition: Int,
      downloadedSizeBytes: Int,
      status: DownloadStatus,
      category: Category,
      dateAdded: Long,
      repeatCount: Int,
      drmType: DrmType
    ) -> T
  ): Query<T>

  public fun selectAllByStatusAndCategory(category: Category, status: DownloadStatus):
      Query<Download>

  /**
   * Full-row mapper that takes a status alone.
   */
  public fun <T : Any> selectOneWithAdditionalInfoByStatus(
    status: DownloadStatus,
    mapper: (
      rowId: Long,
      id: String,
      childId: Int,
      parentId: Int,
      filePath: String?,
      url: String?,
      directoryPath: String,
      fileName: String,
      childName: String,
      parentName: String,
      progressPercent: Int,
      sizeBytes: Int,
      childOrderPosition: Int,
      downloadedSizeBytes: Int,
      status: DownloadStatus,
      category: Category,
      dateAdded: Long,
      repeatCount: Int,
      drmType: DrmType
    ) -> T
  ): Query<T>

  public fun selectOneWithAdditionalInfoByStatus(status: DownloadStatus): Query<Download>

  /**
   * Seven-column projection that takes a status; its typed overload returns SelectOneByStatus.
   */
  public fun <T : Any> selectOneByStatus(status: DownloadStatus, mapper: (
    id: String,
    childId: Int,
    parentId: Int,
    fileName: String,
    progressPercent: Int,
    status: DownloadStatus,
    category: Category
  ) -> T): Query<T>

  public fun selectOneByStatus(status: DownloadStatus): Query<SelectOneByStatus>

  /**
   * Takes a collection of statuses rather than a single one and maps the full nineteen-column row.
   */
  public fun <T : Any> selectOneInStatus(statusToUpdate: Collection<DownloadStatus>, mapper: (
    rowId: Long,
    id: String,
    childId: Int,
    parentId: Int,
    filePath: String?,
    url: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    progressPercent: Int,
    sizeBytes: Int,
    childOrderPosition: Int,
    downloadedSizeBytes: Int,
    status: DownloadStatus,
    category: Category,
    dateAdded: Long,
    repeatCount: Int,
    drmType: DrmType
  ) -> T): Query<T>

  public fun selectOneInStatus(statusToUpdate: Collection<DownloadStatus>): Query<Download>

  /**
   * Write methods return Unit and report no changed-row count, so callers re-query to see the
   * effect.
   */
  public fun cancelDownloadItem(
    newStatus: DownloadStatus,
    itemIds: Collection<String>,
    ignoreStatus: DownloadStatus,
  )

  /**
   * Takes no category or id; its only inputs are the new status and the collection of statuses.
   */
  public fun updateAllInStatus(newStatus: DownloadStatus,
      itemsInStatus: Collection<DownloadStatus>)

  /**
   * Sets one status for a collection of ids; unlike updateItem, no url is passed.
   */
  public fun updateItemsStatus(newStatus: DownloadStatus, itemIds: Collection<String>)

  /**
   * newUrl is nullable, matching the nullable url column in the mappers.
   */
  public fun updateItem(
    newStatus: DownloadStatus,
    newUrl: String?,
    itemId: String,
  )

  /**
   * Removes by string id, not rowId.
   */
  public fun delete(id: String)

  /**
   * Takes no arguments, unlike every other write here.
   */
  public fun deleteAll()

  /**
   * No rowId is passed. The parameter order differs from the mapper column order: fileName comes
   * after dateAdded, so named arguments guard against swapping String values. The names position
   * and downloadRequestCount do not appear among the mapper columns.
   */
  public fun insert(
    id: String,
    childId: Int,
    parentId: Int,
    filePath: String?,
    url: String?,
    directoryPath: String,
    childName: String,
    parentName: String,
    progressPercent: Int,
    sizeBytes: Int,
    downloadedSizeBytes: Int,
    status: DownloadStatus,
    category: Category,
    position: Int,
    dateAdded: Long,
    fileName: String,
    downloadRequestCount: Int,
    drmType: DrmType,
  )
}
