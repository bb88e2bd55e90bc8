/*
 * Reads and writes a single SQLite table named download through a SqlDriver, turning each row into
 * Download or into a seven-column projection type. Every read method builds an inner Query
 * subclass whose execute() runs the SQL with bound arguments and whose mapper turns each cursor
 * row into a value; the generic overload takes a caller mapper, and the plain overload passes one
 * that builds the model class. Live queries are held in per-kind copy-on-write lists, and every
 * write method ends with notifyQueries over the same eleven lists, so observers re-run after any
 * insert, update or delete. Status, category and DRM type are stored as strings and converted
 * through the adapters reached via database.downloadAdapter.
 */
package cz.pridador.base.downloader.db.downloader

import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType
import cz.pridador.base.downloader.model.db.Download
import cz.pridador.base.downloader.model.db.DownloaderQueries
import cz.pridador.base.downloader.model.db.SelectAllByParentId
import cz.pridador.base.downloader.model.db.SelectAllByParentIds
import cz.pridador.base.downloader.model.db.SelectOneByStatus
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Keeps one listener list per read-query kind. Each Query created here is handed its list, and the
 * write methods walk those lists to tell listeners that the table changed.
 */
internal class DownloaderQueriesImpl : TransacterImpl, DownloaderQueries {
  /**
   * Used for two things: the column adapters (database.downloadAdapter), and the query lists that
   * notifyQueries reads through database.downloaderQueries.
   */
  internal val database: DownloadDatabaseImpl

  /**
   * This is the same driver handed to TransacterImpl. Every statement and query in this class runs
   * through it.
   */
  private val driver: SqlDriver

  /**
   * Registry for SelectAllQuery. A SQLDelight Query joins its list when it gains its first
   * listener and leaves when it loses its last, so the list holds only queries that are being
   * observed. copyOnWriteList lets a notification iterate over a snapshot while entries are added
   * or removed.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectOne: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Registry for SelectOneByParentChildIdQuery. It is notified by every write below, like the
   * other lists.
   */
  internal val selectOneByParentChildId: MutableList<Query<*>> = copyOnWriteList()

  internal
      /**
       * Registry for the full-row variant of the by-parent read, kept apart from the projection
       * variant's list.
       */
      val selectAllByParentIdWithAdditionalInfo: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllByParentId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Registry for SelectAllByParentIdsQuery, whose parameter count varies per run.
   */
  internal val selectAllByParentIds: MutableList<Query<*>> = copyOnWriteList()

  internal
      val selectAllByStatusAndCategory: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllByStatus: MutableList<Query<*>> = copyOnWriteList()

  internal
      val selectOneWithAdditionalInfoByStatus: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Registry for the LIMIT 1 projection read by status. It is separate from selectAllByStatus,
   * although both filter on status.
   */
  internal val selectOneByStatus: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Registry for SelectOneInStatusQuery, which filters on a set of statuses.
   */
  internal val selectOneInStatus: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Passing driver to super makes TransacterImpl's transaction and notification logic use the same
   * driver as the statements here.
   */
  constructor(database: DownloadDatabaseImpl, driver: SqlDriver) : super(driver) {
    this.database = database
    this.driver = driver
  }

  /**
   * Reads every row of one category through SelectAllQuery. The cursor lambda reads the 19 columns
   * of SELECT * by position, 0 to 18, so it depends on the table returning columns in exactly this
   * order. Integer columns arrive as Long and are narrowed with toInt(), and a stored value
   * outside Int range wraps instead of failing. The !! calls throw NullPointerException if any
   * column other than filePath (4) or url (5) is NULL. Columns 14, 15 and 18 go through the
   * adapters' decode.
   */
  override fun <T : Any> selectAll(category: Category, mapper: (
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
  ) -> T): Query<T> = SelectAllQuery(category) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!.toInt(),
      database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * Supplies a mapper that packs the 19 values into Download in the order they were read. The
   * lambda calls its parameter category_ so that it does not shadow the method's own category
   * argument. The row value always equals the filter value here.
   */
  override fun selectAll(category: Category): Query<Download> = selectAll(category) { rowId, id,
      childId, parentId, filePath, url, directoryPath, fileName, childName, parentName, progressPercent,
      sizeBytes, childOrderPosition, downloadedSizeBytes, status, category_, dateAdded,
      repeatCount, drmType ->
    Download(
      rowId,
      id,
      childId,
      parentId,
      filePath,
      url,
      directoryPath,
      fileName,
      childName,
      parentName,
      progressPercent,
      sizeBytes,
      childOrderPosition,
      downloadedSizeBytes,
      status,
      category_,
      dateAdded,
      repeatCount,
      drmType
    )
  }

  /**
   * Looks up a row by id, using the same positional 19-column mapping as selectAll. A change to
   * the table layout has to be mirrored in every such mapper in this class. The SQL ends with
   * LIMIT 1, so at most one row is mapped.
   */
  override fun <T : Any> selectOne(id: String, mapper: (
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
  ) -> T): Query<T> = SelectOneQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!.toInt(),
      database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * id_ is the row's id, named apart from the id argument, and it is the one stored in Download.
   */
  override fun selectOne(id: String): Query<Download> = selectOne(id) { rowId, id_, childId,
      parentId, filePath, url, directoryPath, fileName, childName, parentName, progressPercent,
      sizeBytes, childOrderPosition, downloadedSizeBytes, status, category, dateAdded,
      repeatCount, drmType ->
    Download(
      rowId,
      id_,
      childId,
      parentId,
      filePath,
      url,
      directoryPath,
      fileName,
      childName,
      parentName,
      progressPercent,
      sizeBytes,
      childOrderPosition,
      downloadedSizeBytes,
      status,
      category,
      dateAdded,
      repeatCount,
      drmType
    )
  }

  /**
   * Matches category, parentId and childId together, with LIMIT 1. The Int ids are widened to Long
   * when SelectOneByParentChildIdQuery binds them.
   */
  override fun <T : Any> selectOneByParentChildId(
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
  ): Query<T> = SelectOneByParentChildIdQuery(category, parentId, childId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!.toInt(),
      database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * The underscored names hold the row's values, and the plain method arguments share the same
   * names and types. Passing childId instead of childId_ to Download would still compile, so the
   * Download fields must take the underscored ones.
   */
  override fun selectOneByParentChildId(
    category: Category,
    parentId: Int,
    childId: Int,
  ): Query<Download> = selectOneByParentChildId(category, parentId, childId) { rowId, id_,
      childId_, parentId_, filePath, url, directoryPath, fileName, childName, parentName,
      progressPercent, sizeBytes, childOrderPosition, downloadedSizeBytes, status, category_, dateAdded,
      repeatCount, drmType ->
    Download(
      rowId,
      id_,
      childId_,
      parentId_,
      filePath,
      url,
      directoryPath,
      fileName,
      childName,
      parentName,
      progressPercent,
      sizeBytes,
      childOrderPosition,
      downloadedSizeBytes,
      status,
      category_,
      dateAdded,
      repeatCount,
      drmType
    )
  }

  /**
   * Uses the same filter as selectAllByParentId but reads all 19 columns instead of the
   * seven-column projection. It returns full rows for every child of the parent in that category,
   * in no stated order.
   */
  override fun <T : Any> selectAllByParentIdWithAdditionalInfo(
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
  ): Query<T> = SelectAllByParentIdWithAdditionalInfoQuery(category, parentId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!.toInt(),
      database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * Builds Download from each row. parentId_ and category_ are the row's values, as opposed to the
   * arguments.
   */
  override fun selectAllByParentIdWithAdditionalInfo(category: Category, parentId: Int):
      Query<Download> = selectAllByParentIdWithAdditionalInfo(category, parentId) { rowId, id,
      childId, parentId_, filePath, url, directoryPath, fileName, childName, parentName,
      progressPercent, sizeBytes, childOrderPosition, downloadedSizeBytes, status, category_, dateAdded,
      repeatCount, drmType ->
    Download(
      rowId,
      id,
      childId,
      parentId_,
      filePath,
      url,
      directoryPath,
      fileName,
      childName,
      parentName,
      progressPercent,
      sizeBytes,
      childOrderPosition,
      downloadedSizeBytes,
      status,
      category_,
      dateAdded,
      repeatCount,
      drmType
    )
  }

  /**
   * Reads the seven-column projection (id, childId, parentId, fileName, progressPercent, status,
   * category), so the mapper uses cursor positions 0 to 6. Status is at 5 and category at 6, not
   * at 14 and 15 as in the full-row readers.
   */
  override fun <T : Any> selectAllByParentId(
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
  ): Query<T> = SelectAllByParentIdQuery(category, parentId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(5)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(6)!!)
    )
  }

  /**
   * Packs the projection into SelectAllByParentId. parentId_ and category_ come from the row.
   */
  override fun selectAllByParentId(category: Category, parentId: Int): Query<SelectAllByParentId> =
      selectAllByParentId(category, parentId) { id, childId, parentId_, fileName, progressPercent,
      status, category_ ->
    SelectAllByParentId(
      id,
      childId,
      parentId_,
      fileName,
      progressPercent,
      status,
      category_
    )
  }

  /**
   * Same projection as selectAllByParentId, but for many parents in one query. The number of
   * placeholders follows parentIds.size; a traced example is at SelectAllByParentIdsQuery.
   */
  override fun <T : Any> selectAllByParentIds(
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
  ): Query<T> = SelectAllByParentIdsQuery(category, parentIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(5)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(6)!!)
    )
  }

  /**
   * Packs each projection row into SelectAllByParentIds. The field order matches the SELECT list.
   */
  override fun selectAllByParentIds(category: Category, parentIds: Collection<Int>):
      Query<SelectAllByParentIds> = selectAllByParentIds(category, parentIds) { id, childId,
      parentId_, fileName, progressPercent, status, category_ ->
    SelectAllByParentIds(
      id,
      childId,
      parentId_,
      fileName,
      progressPercent,
      status,
      category_
    )
  }

  /**
   * Returns full rows in one status across all categories, oldest dateAdded first.
   */
  override fun <T : Any> selectAllByStatus(status: DownloadStatus, mapper: (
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
  ) -> T): Query<T> = SelectAllByStatusQuery(status) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!.toInt(),
      database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * status_ is the row's status, which equals the argument because of the WHERE clause.
   */
  override fun selectAllByStatus(status: DownloadStatus): Query<Download> =
      selectAllByStatus(status) { rowId, id, childId, parentId, filePath, url, directoryPath,
      fileName, childName, parentName, progressPercent, sizeBytes, childOrderPosition,
      downloadedSizeBytes, status_, category, dateAdded, repeatCount, drmType ->
    Download(
      rowId,
      id,
      childId,
      parentId,
      filePath,
      url,
      directoryPath,
      fileName,
      childName,
      parentName,
      progressPercent,
      sizeBytes,
      childOrderPosition,
      downloadedSizeBytes,
      status_,
      category,
      dateAdded,
      repeatCount,
      drmType
    )
  }

  /**
   * Returns full rows matching both category and status, ordered by ascending dateAdded. Note that
   * the argument order is category first, then status.
   */
  override fun <T : Any> selectAllByStatusAndCategory(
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
  ): Query<T> = SelectAllByStatusAndCategoryQuery(category, status) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!.toInt(),
      database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * Builds Download from each row. status_ and category_ are the row's values.
   */
  override fun selectAllByStatusAndCategory(category: Category, status: DownloadStatus):
      Query<Download> = selectAllByStatusAndCategory(category, status) { rowId, id, childId,
      parentId, filePath, url, directoryPath, fileName, childName, parentName, progressPercent,
      sizeBytes, childOrderPosition, downloadedSizeBytes, status_, category_, dateAdded,
      repeatCount, drmType ->
    Download(
      rowId,
      id,
      childId,
      parentId,
      filePath,
      url,
      directoryPath,
      fileName,
      childName,
      parentName,
      progressPercent,
      sizeBytes,
      childOrderPosition,
      downloadedSizeBytes,
      status_,
      category_,
      dateAdded,
      repeatCount,
      drmType
    )
  }

  /**
   * Returns at most one full row in the given status: the earliest by dateAdded, with ties broken
   * by childOrderPosition. A traced example is at SelectOneWithAdditionalInfoByStatusQuery.
   */
  override fun <T : Any> selectOneWithAdditionalInfoByStatus(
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
  ): Query<T> = SelectOneWithAdditionalInfoByStatusQuery(status) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!.toInt(),
      database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * Builds Download from the single row, if there is one.
   */
  override fun selectOneWithAdditionalInfoByStatus(status: DownloadStatus): Query<Download> =
      selectOneWithAdditionalInfoByStatus(status) { rowId, id, childId, parentId, filePath, url,
      directoryPath, fileName, childName, parentName, progressPercent, sizeBytes, childOrderPosition,
      downloadedSizeBytes, status_, category, dateAdded, repeatCount, drmType ->
    Download(
      rowId,
      id,
      childId,
      parentId,
      filePath,
      url,
      directoryPath,
      fileName,
      childName,
      parentName,
      progressPercent,
      sizeBytes,
      childOrderPosition,
      downloadedSizeBytes,
      status_,
      category,
      dateAdded,
      repeatCount,
      drmType
    )
  }

  /**
   * Uses the same status filter and dateAdded order as selectAllByStatus, but with LIMIT 1 and the
   * seven-column projection, so the mapper reads positions 0 to 6.
   */
  override fun <T : Any> selectOneByStatus(status: DownloadStatus, mapper: (
    id: String, 
    childId: Int, 
    parentId: Int, 
    fileName: String, 
    progressPercent: Int, 
    status: DownloadStatus, 
    category: Category
  ) -> T): Query<T> = SelectOneByStatusQuery(status) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(5)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(6)!!)
    )
  }

  /**
   * Packs the single projection row into SelectOneByStatus.
   */
  override fun selectOneByStatus(status: DownloadStatus): Query<SelectOneByStatus> =
      selectOneByStatus(status) { id, childId, parentId, fileName, progressPercent, status_,
      category ->
    SelectOneByStatus(
      id,
      childId,
      parentId,
      fileName,
      progressPercent,
      status_,
      category
    )
  }

  /**
   * Picks the oldest row whose status is any member of statusToUpdate. With one member it acts
   * like a status = ? filter. The cursor mapping is the full 19-column layout.
   */
  override fun <T : Any> selectOneInStatus(statusToUpdate: Collection<DownloadStatus>, mapper: (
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
  ) -> T): Query<T> = SelectOneInStatusQuery(statusToUpdate) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!.toInt(),
      database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * Builds Download from the single matching row.
   */
  override fun selectOneInStatus(statusToUpdate: Collection<DownloadStatus>): Query<Download> =
      selectOneInStatus(statusToUpdate) { rowId, id, childId, parentId, filePath, url,
      directoryPath, fileName, childName, parentName, progressPercent, sizeBytes, childOrderPosition,
      downloadedSizeBytes, status, category, dateAdded, repeatCount, drmType ->
    Download(
      rowId,
      id,
      childId,
      parentId,
      filePath,
      url,
      directoryPath,
      fileName,
      childName,
      parentName,
      progressPercent,
      sizeBytes,
      childOrderPosition,
      downloadedSizeBytes,
      status,
      category,
      dateAdded,
      repeatCount,
      drmType
    )
  }

  /**
   * Sets newStatus on the listed ids, except for rows already in ignoreStatus, which stay as they
   * are. Ids not present in the table are skipped, and no row count is returned to the caller.
   */
  override fun cancelDownloadItem(
    newStatus: DownloadStatus,
    itemIds: Collection<String>,
    ignoreStatus: DownloadStatus,
  ) {
    // createArguments returns a parenthesised list of itemIds.size question marks; 3 ids give
    // three placeholders. That text is spliced into the SQL, so the statement text changes with
    // the id count.
    val idsIndexes = createArguments(count = itemIds.size)
    // Passes null where the fixed-text statements pass a number, because this SQL text differs per
    // id count. The parameter count is one for newStatus, one per id and one for ignoreStatus. For
    // 3 ids that is 5: position 1 is newStatus, 2 to 4 are the ids and 5 is ignoreStatus.
    driver.execute(null, """UPDATE download SET status = ? WHERE id IN $idsIndexes AND status != ?""",
        itemIds.size + 2) {
      // Placeholder positions are 1-based. The status adapter turns newStatus into the string
      // stored in the column.
      bindString(1, database.downloadAdapter.statusAdapter.encode(newStatus))
      // forEachIndexed gives 0-based indexes, so index + 2 puts the first id at position 2, right
      // after newStatus.
      itemIds.forEachIndexed { index, id ->
              bindString(index + 2, id)
            }
      // ignoreStatus follows the last id. Deriving its position from itemIds.size keeps it correct
      // for any id count: 3 ids put it at 5.
      bindString(itemIds.size + 2, database.downloadAdapter.statusAdapter.encode(ignoreStatus))
    }
    // Runs after the update and notifies all eleven query lists, including the projection readers,
    // even though only the status column changed. In SQLDelight's TransacterImpl, a call made
    // inside a transaction defers the notification until the transaction ends, instead of firing
    // at once.
    notifyQueries(2090205390, {database.downloaderQueries.selectAllByParentIdWithAdditionalInfo +
        database.downloaderQueries.selectAllByParentIds +
        database.downloaderQueries.selectAllByStatusAndCategory +
        database.downloaderQueries.selectOneInStatus +
        database.downloaderQueries.selectOneWithAdditionalInfoByStatus +
        database.downloaderQueries.selectAll + database.downloaderQueries.selectOne +
        database.downloaderQueries.selectOneByStatus + database.downloaderQueries.selectAllByStatus +
        database.downloaderQueries.selectOneByParentChildId +
        database.downloaderQueries.selectAllByParentId})
  }

  /**
   * Moves every row whose status is in itemsInStatus to newStatus, across all categories and ids.
   * There is no id filter, so one call can touch the whole table.
   */
  override fun updateAllInStatus(newStatus: DownloadStatus,
      itemsInStatus: Collection<DownloadStatus>) {
    // One placeholder per status. The list holds statuses, despite the variable name.
    val idsIndexes = createArguments(count = itemsInStatus.size)
    // The parameter count is the number of statuses plus one. For two statuses it is 3: position 1
    // is newStatus, and 2 and 3 are the statuses matched by IN.
    driver.execute(null, """UPDATE download SET status = ? WHERE status IN $idsIndexes""",
        itemsInStatus.size + 1) {
      // newStatus takes position 1, before the IN list, because SET comes before WHERE in the SQL
      // text.
      bindString(1, database.downloadAdapter.statusAdapter.encode(newStatus))
      // Each status is encoded with the same adapter used on read, so the strings compared by IN
      // match the stored ones.
      itemsInStatus.forEachIndexed { index, status_ ->
              bindString(index + 2, database.downloadAdapter.statusAdapter.encode(status_))
            }
    }
    // Notifies the same eleven lists as every other write, so any status-filtered query re-runs.
    notifyQueries(779274518, {database.downloaderQueries.selectAllByParentIdWithAdditionalInfo +
        database.downloaderQueries.selectAllByParentIds +
        database.downloaderQueries.selectAllByStatusAndCategory +
        database.downloaderQueries.selectOneInStatus +
        database.downloaderQueries.selectOneWithAdditionalInfoByStatus +
        database.downloaderQueries.selectAll + database.downloaderQueries.selectOne +
        database.downloaderQueries.selectOneByStatus + database.downloaderQueries.selectAllByStatus +
        database.downloaderQueries.selectOneByParentChildId +
        database.downloaderQueries.selectAllByParentId})
  }

  /**
   * Sets newStatus on every listed id with no status guard, unlike cancelDownloadItem, so rows in
   * any status are overwritten.
   */
  override fun updateItemsStatus(newStatus: DownloadStatus, itemIds: Collection<String>) {
    // One placeholder per id. 4 ids give four question marks.
    val idsIndexes = createArguments(count = itemIds.size)
    // The parameter count is the id count plus one for newStatus; 4 ids give 5.
    driver.execute(null, """UPDATE download SET status = ? WHERE id IN $idsIndexes""",
        itemIds.size + 1) {
      // The new status is bound first, matching the SET placeholder.
      bindString(1, database.downloadAdapter.statusAdapter.encode(newStatus))
      // index + 2 puts the ids at positions 2 to size + 1, after newStatus.
      itemIds.forEachIndexed { index, id ->
              bindString(index + 2, id)
            }
    }
    // Listeners are notified even when no listed id exists, because nothing here checks how many
    // rows changed.
    notifyQueries(237917872, {database.downloaderQueries.selectAllByParentIdWithAdditionalInfo +
        database.downloaderQueries.selectAllByParentIds +
        database.downloaderQueries.selectAllByStatusAndCategory +
        database.downloaderQueries.selectOneInStatus +
        database.downloaderQueries.selectOneWithAdditionalInfoByStatus +
        database.downloaderQueries.selectAll + database.downloaderQueries.selectOne +
        database.downloaderQueries.selectOneByStatus + database.downloaderQueries.selectAllByStatus +
        database.downloaderQueries.selectOneByParentChildId +
        database.downloaderQueries.selectAllByParentId})
  }

  /**
   * Replaces both status and url of one row. A null newUrl is bound as SQL NULL, so it clears the
   * column. An unknown itemId changes nothing, but listeners are still notified.
   */
  override fun updateItem(
    newStatus: DownloadStatus,
    newUrl: String?,
    itemId: String,
  ) {
    // Fixed SQL with three parameters, bound in SQL order: status, url, id.
    driver.execute(1677153781,
        """UPDATE download SET status = ?, url = ? WHERE id = ?""", 3) {
      // Stores the adapter's string form of newStatus.
      bindString(1, database.downloadAdapter.statusAdapter.encode(newStatus))
      // bindString accepts a nullable value here, which is what lets url be cleared.
      bindString(2, newUrl)
      // itemId fills the WHERE clause, last in the statement.
      bindString(3, itemId)
    }
    // The same eleven lists are notified as after every other write.
    notifyQueries(1677153781, {database.downloaderQueries.selectAllByParentIdWithAdditionalInfo +
        database.downloaderQueries.selectAllByParentIds +
        database.downloaderQueries.selectAllByStatusAndCategory +
        database.downloaderQueries.selectOneInStatus +
        database.downloaderQueries.selectOneWithAdditionalInfoByStatus +
        database.downloaderQueries.selectAll + database.downloaderQueries.selectOne +
        database.downloaderQueries.selectOneByStatus + database.downloaderQueries.selectAllByStatus +
        database.downloaderQueries.selectOneByParentChildId +
        database.downloaderQueries.selectAllByParentId})
  }

  /**
   * Removes every row whose id equals the argument; there is no LIMIT. A missing id is not an
   * error, and listeners are notified either way.
   */
  override fun delete(id: String) {
    // One bound parameter, the id.
    driver.execute(208692388, """DELETE FROM download WHERE id = ?""", 1) {
      bindString(1, id)
    }
    // Re-runs all observed queries, so readers of a deleted row get an empty or shorter result.
    notifyQueries(208692388, {database.downloaderQueries.selectAllByParentIdWithAdditionalInfo +
        database.downloaderQueries.selectAllByParentIds +
        database.downloaderQueries.selectAllByStatusAndCategory +
        database.downloaderQueries.selectOneInStatus +
        database.downloaderQueries.selectOneWithAdditionalInfoByStatus +
        database.downloaderQueries.selectAll + database.downloaderQueries.selectOne +
        database.downloaderQueries.selectOneByStatus + database.downloaderQueries.selectAllByStatus +
        database.downloaderQueries.selectOneByParentChildId +
        database.downloaderQueries.selectAllByParentId})
  }

  /**
   * Empties the whole table and then notifies every list.
   */
  override fun deleteAll() {
    // The parameter count is 0 and there is no binder lambda, because the statement has no
    // placeholders.
    driver.execute(-1957647779, """DELETE FROM download""", 0)
    // After this, observed queries re-run against an empty table; COUNT readers return 0 and LIMIT
    // 1 readers return no row.
    notifyQueries(-1957647779, {database.downloaderQueries.selectAllByParentIdWithAdditionalInfo +
        database.downloaderQueries.selectAllByParentIds +
        database.downloaderQueries.selectAllByStatusAndCategory +
        database.downloaderQueries.selectOneInStatus +
        database.downloaderQueries.selectOneWithAdditionalInfoByStatus +
        database.downloaderQueries.selectAll + database.downloaderQueries.selectOne +
        database.downloaderQueries.selectOneByStatus + database.downloaderQueries.selectAllByStatus +
        database.downloaderQueries.selectOneByParentChildId +
        database.downloaderQueries.selectAllByParentId})
  }

  /**
   * Writes one full row. With INSERT OR REPLACE, a row that clashes with an existing one on a
   * unique or primary key is removed and this one takes its place, instead of the insert failing.
   * The argument order differs from the read order: position is stored in childOrderPosition,
   * downloadRequestCount in repeatCount, and fileName is the 16th parameter here but the 8th value
   * read back.
   */
  override fun insert(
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
  ) {
    // The column list and the 18 placeholders must stay in step with the bind indexes below. rowId
    // is not among the inserted columns. trimMargin strips each line's leading whitespace up to
    // and including the '|'.
    driver.execute(360358322,
        """INSERT OR REPLACE INTO download(
        |    id,
        |    childId,
        |    parentId,
        |    filePath,
        |    url,
        |    directoryPath,
        |    childName,
        |    parentName,
        |    progressPercent,
        |    sizeBytes,
        |    downloadedSizeBytes,
        |    status,
        |    category,
        |    childOrderPosition,
        |    dateAdded,
        |    fileName,
        |    repeatCount,
        |    drmType
        |) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)""".trimMargin(), 18) {
      // id is bound at position 1, matching the first listed column.
      bindString(1, id)
      // Int ids are widened to Long because the driver binds integers as Long. They are narrowed
      // back with toInt() on read.
      bindLong(2, childId.toLong())
      bindLong(3, parentId.toLong())
      // filePath and url may be null and are stored as SQL NULL. These are the only two columns
      // the readers accept as NULL.
      bindString(4, filePath)
      bindString(5, url)
      bindString(6, directoryPath)
      bindString(7, childName)
      bindString(8, parentName)
      // progressPercent, sizeBytes and downloadedSizeBytes follow as integers at 9 to 11.
      bindLong(9, progressPercent.toLong())
      bindLong(10, sizeBytes.toLong())
      bindLong(11, downloadedSizeBytes.toLong())
      // status and category are stored as adapter strings. They must decode through the same
      // adapters on read, or the !! decode step fails.
      bindString(12, database.downloadAdapter.statusAdapter.encode(status))
      bindString(13, database.downloadAdapter.categoryAdapter.encode(category))
      // The position argument fills childOrderPosition, the 14th listed column.
      bindLong(14, position.toLong())
      // dateAdded is already a Long, so it needs no widening. It is the sort key for the ORDER BY
      // readers.
      bindLong(15, dateAdded)
      bindString(16, fileName)
      // downloadRequestCount fills the repeatCount column.
      bindLong(17, downloadRequestCount.toLong())
      // drmType is encoded last, matching the 18th column.
      bindString(18, database.downloadAdapter.drmTypeAdapter.encode(drmType))
    }
    // Notifies all eleven lists after the row is written or replaced.
    notifyQueries(360358322, {database.downloaderQueries.selectAllByParentIdWithAdditionalInfo +
        database.downloaderQueries.selectAllByParentIds +
        database.downloaderQueries.selectAllByStatusAndCategory +
        database.downloaderQueries.selectOneInStatus +
        database.downloaderQueries.selectOneWithAdditionalInfoByStatus +
        database.downloaderQueries.selectAll + database.downloaderQueries.selectOne +
        database.downloaderQueries.selectOneByStatus + database.downloaderQueries.selectAllByStatus +
        database.downloaderQueries.selectOneByParentChildId +
        database.downloaderQueries.selectAllByParentId})
  }

  /**
   * A Query registered through the selectAll list. execute() runs each time the query is evaluated
   * or re-evaluated after a notification, re-binding the category captured at construction.
   */
  internal inner class SelectAllQuery<out T : Any>(
    public val category: Category,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAll, mapper) {
    /**
     * The column order of SELECT * sets the positions the selectAll mapper reads.
     */
    override fun execute(): SqlCursor =
        driver.executeQuery(980053356, """SELECT * FROM download WHERE category = ?""", 1) {
      // category is encoded to its stored string so the equality test compares like values.
      bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
    }

    /**
     * Label shown when the query object is printed.
     */
    override fun toString(): String = "Downloader.sq:selectAll"
  }

  /**
   * A Query registered through the selectOne list, holding the id to look up.
   */
  internal inner class SelectOneQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectOne, mapper) {
    /**
     * LIMIT 1 keeps the cursor to one row even if several rows share an id.
     */
    override fun execute(): SqlCursor =
        driver.executeQuery(980066865, """SELECT * FROM download WHERE id = ? LIMIT 1""", 1) {
      // The only bound value is the raw id string.
      bindString(1, id)
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectOne"
  }

  /**
   * Holds the three filter values. Each re-run binds them again in the SQL's order.
   */
  internal inner class SelectOneByParentChildIdQuery<out T : Any>(
    public val category: Category,
    public val parentId: Int,
    public val childId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectOneByParentChildId, mapper) {
    /**
     * All three equality filters must match, and LIMIT 1 caps the result at one row.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1162148293,
        """SELECT * FROM download WHERE category = ? AND parentId = ? AND childId = ? LIMIT 1""", 3) {
      // Position 1 is category, then parentId at 2 and childId at 3, widened to Long.
      bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
      bindLong(2, parentId.toLong())
      bindLong(3, childId.toLong())
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectOneByParentChildId"
  }

  /**
   * Full-row reader keyed by category and parentId.
   */
  internal inner class SelectAllByParentIdWithAdditionalInfoQuery<out T : Any>(
    public val category: Category,
    public val parentId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllByParentIdWithAdditionalInfo, mapper) {
    /**
     * SELECT * with no ORDER BY, so the row order is not fixed by this SQL.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1438519965,
        """SELECT * FROM download WHERE category = ? AND parentId = ?""", 2) {
      // The category string is at position 1 and parentId at position 2.
      bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
      bindLong(2, parentId.toLong())
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectAllByParentIdWithAdditionalInfo"
  }

  /**
   * Projection reader keyed by category and parentId.
   */
  internal inner class SelectAllByParentIdQuery<out T : Any>(
    public val category: Category,
    public val parentId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllByParentId, mapper) {
    /**
     * Selects seven named columns. Their order here defines positions 0 to 6 in the projection
     * mapper.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1202662248,
        """SELECT id, childId, parentId, fileName, progressPercent, status, category FROM download WHERE category = ? AND parentId = ?""", 2) {
      // Binding follows the WHERE order: category, then parentId.
      bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
      bindLong(2, parentId.toLong())
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectAllByParentId"
  }

  /**
   * The parentId property holds the collection of parent ids used in the IN clause.
   */
  internal inner class SelectAllByParentIdsQuery<out T : Any>(
    public val category: Category,
    public val parentId: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllByParentIds, mapper) {
    /**
     * execute() builds the placeholder text on every run, so the parameter count always follows
     * the collection's current size.
     */
    override fun execute(): SqlCursor {
      // One placeholder per parent id. For [7, 9] the text holds two question marks.
      val parentIdIndexes = createArguments(count = parentId.size)
      // Passes null instead of a number because the SQL text depends on the id count. The count is
      // size + 1: for [7, 9] it is 3.
      return driver.executeQuery(null,
          """SELECT id, childId, parentId, fileName, progressPercent, status, category FROM download WHERE category = ? AND parentId IN $parentIdIndexes""",
          parentId.size + 1) {
        // category takes position 1, ahead of the IN list.
        bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
        // index + 2 places the ids after category. For [7, 9], position 2 gets 7 and position 3
        // gets 9.
        parentId.forEachIndexed { index, parentId_ ->
          bindLong(index + 2, parentId_.toLong())
        }
      }
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectAllByParentIds"
  }

  /**
   * Full-row reader keyed by category and status.
   */
  internal inner class SelectAllByStatusAndCategoryQuery<out T : Any>(
    public val category: Category,
    public val status: DownloadStatus,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllByStatusAndCategory, mapper) {
    /**
     * Ordered oldest dateAdded first. The doubled space in the SQL has no effect.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-931538944,
        """SELECT * FROM download WHERE category = ? AND  status = ? ORDER BY dateAdded ASC""", 2) {
      // Category is bound at 1 and status at 2, both as adapter strings.
      bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
      bindString(2, database.downloadAdapter.statusAdapter.encode(status))
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectAllByStatusAndCategory"
  }

  /**
   * Full-row reader keyed by status only.
   */
  internal inner class SelectAllByStatusQuery<out T : Any>(
    public val status: DownloadStatus,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllByStatus, mapper) {
    /**
     * Returns every row in the status, oldest dateAdded first.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1033801909,
        """SELECT * FROM download WHERE status = ? ORDER BY dateAdded ASC""", 1) {
      // The status is encoded to its stored string.
      bindString(1, database.downloadAdapter.statusAdapter.encode(status))
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectAllByStatus"
  }

  /**
   * Single-row full reader keyed by status.
   */
  internal inner class SelectOneWithAdditionalInfoByStatusQuery<out T : Any>(
    public val status: DownloadStatus,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectOneWithAdditionalInfoByStatus, mapper) {
    /**
     * Both sort keys are ascending. Given rows with (dateAdded, childOrderPosition) of (100, 2),
     * (100, 1) and (90, 5), it returns (90, 5). Without that row it returns (100, 1).
     */
    override fun execute(): SqlCursor = driver.executeQuery(-186104011,
        """SELECT * FROM download WHERE status = ? ORDER BY dateAdded, childOrderPosition ASC LIMIT 1""", 1) {
      // The only parameter is the encoded status.
      bindString(1, database.downloadAdapter.statusAdapter.encode(status))
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectOneWithAdditionalInfoByStatus"
  }

  /**
   * Single-row projection reader keyed by status.
   */
  internal inner class SelectOneByStatusQuery<out T : Any>(
    public val status: DownloadStatus,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectOneByStatus, mapper) {
    /**
     * Oldest dateAdded first with LIMIT 1, returning the seven projection columns.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1020539002,
        """SELECT id, childId, parentId, fileName, progressPercent, status, category FROM download WHERE status = ? ORDER BY dateAdded ASC LIMIT 1""", 1) {
      // The status is encoded to its stored string before binding.
      bindString(1, database.downloadAdapter.statusAdapter.encode(status))
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectOneByStatus"
  }

  /**
   * Holds the set of statuses for the IN filter.
   */
  internal inner class SelectOneInStatusQuery<out T : Any>(
    public val statusToUpdate: Collection<DownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectOneInStatus, mapper) {
    /**
     * Builds the placeholders on each run, so the count tracks the collection's current size.
     */
    override fun execute(): SqlCursor {
      // One placeholder per status.
      val statusToUpdateIndexes = createArguments(count = statusToUpdate.size)
      // The count equals the number of statuses, with no other parameters. Two statuses give 2.
      return driver.executeQuery(null,
          """SELECT * FROM download WHERE status IN $statusToUpdateIndexes ORDER BY dateAdded ASC LIMIT 1""",
          statusToUpdate.size) {
        // Binding starts at position 1 (index + 1) because nothing precedes the IN list.
        statusToUpdate.forEachIndexed { index, statusToUpdate_ ->
          bindString(index + 1, database.downloadAdapter.statusAdapter.encode(statusToUpdate_))
        }
      }
    }

    /**
     * Label shown when printed.
     */
    override fun toString(): String = "Downloader.sq:selectOneInStatus"
  }

  /**
   * Live countByParentId and findById queries register in the selectAllByParentId and selectOne
   * lists, so the writes here re-run them.
   */
  internal val downloadQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * COUNT(*) always yields exactly one row, so getLong(0)!! holds even when nothing matches,
   * giving 0.
   */
  fun countByParentId(category: Category, parentId: Int): Query<Long> =
      CountByParentIdQuery(category, parentId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses the same 19-column positional mapping as the other full-row readers, but runs through
   * FindByIdQuery, whose SQL has no LIMIT.
   */
  fun <T : Any> findById(id: String, mapper: (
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
    drmType: DrmType,
  ) -> T): Query<T> = FindByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
      database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
      cursor.getLong(16)!!,
      cursor.getLong(17)!!.toInt(),
      database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!)
    )
  }

  /**
   * Builds Download from each row returned. id_ is the row's id, as opposed to the argument.
   */
  fun findById(id: String): Query<Download> = findById(id) { rowId, id_, childId,
      parentId, filePath, url, directoryPath, fileName, childName, parentName, progressPercent,
      sizeBytes, childOrderPosition, downloadedSizeBytes, status, category, dateAdded, repeatCount, drmType ->
    Download(
      rowId,
      id_,
      childId,
      parentId,
      filePath,
      url,
      directoryPath,
      fileName,
      childName,
      parentName,
      progressPercent,
      sizeBytes,
      childOrderPosition,
      downloadedSizeBytes,
      status,
      category,
      dateAdded,
      repeatCount,
      drmType
    )
  }

  /**
   * Count query keyed by category and parentId.
   */
  internal inner class CountByParentIdQuery<out T : Any>(
    public val category: Category,
    public val parentId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllByParentId, mapper) {
    /**
     * trimMargin removes the indentation and the '|' margin before the SQL reaches the driver.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM download
    |WHERE category = ?
    |AND parentId = ?
    """.trimMargin(), 2) {
          // Bound in the WHERE order: category string at 1, then parentId widened to Long at 2.
          bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
          bindLong(2, parentId.toLong())
        }
  }

  /**
   * Full-row lookup by id.
   */
  internal inner class FindByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectOne, mapper) {
    /**
     * Plain SELECT * with an id filter. The number of rows returned equals the number of rows with
     * that id.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM download
    |WHERE id = ?
    """.trimMargin(), 1) {
          // The raw id string is bound at position 1.
          bindString(1, id)
        }
  }
}
