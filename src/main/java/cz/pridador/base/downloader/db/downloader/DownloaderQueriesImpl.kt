package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType
import cz.pridador.base.downloader.model.db.Download

/**
 * DownloaderQueries implementation over a SqlDriver. Transactions come from TransacterImpl, and
 * column adapters come from database.
 */
internal class DownloaderQueriesImpl(
  private val database: Database,
  private val driver: SqlDriver,
) : TransacterImpl(driver), DownloaderQueries {
  /**
   * Every query built here registers in this list, so notifying it makes live queries re-run. The
   * copy-on-write list lets listeners be added or removed while it is being iterated.
   */
  internal val downloadQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor indexes 0..18 follow the column order of the download table, because every query uses
   * SELECT *. Adding or reordering columns shifts these indexes. Each !! throws a
   * NullPointerException if that column holds NULL, and toInt() silently truncates stored values
   * outside the Int range. Status, category and drmType are stored as text and decoded with the
   * same adapters that encode them for binding.
   */
  override fun <T : Any> selectAll(category: Category, mapper: (
    rowId: Long,
    id: String,
    sortOrder: Int,
    parentId: Int,
    title: String?,
    description: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    priority: Int,
    retryCount: Int,
    maxRetries: Int,
    timeoutSeconds: Int,
    status: DownloadStatus,
    category: Category,
    size: Long,
    chunkSize: Int,
    drmType: DrmType,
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
   * This overload maps rows to Download in column order. Parameters ending in an underscore are
   * renamed so they do not clash with the method's own parameter of the same name.
   */
  override fun selectAll(category: Category): Query<Download> = selectAll(category) { rowId, id,
      sortOrder, parentId, title, description, directoryPath, fileName, childName, parentName,
      priority, retryCount, maxRetries, timeoutSeconds, status, category_, size, chunkSize,
      drmType ->
    Download(
      rowId,
      id,
      sortOrder,
      parentId,
      title,
      description,
      directoryPath,
      fileName,
      childName,
      parentName,
      priority,
      retryCount,
      maxRetries,
      timeoutSeconds,
      status,
      category_,
      size,
      chunkSize,
      drmType
    )
  }

  /**
   * This uses the same column-to-parameter mapping as selectAll, filtered only by status.
   */
  override fun <T : Any> selectAllByStatus(status: DownloadStatus, mapper: (
    rowId: Long,
    id: String,
    sortOrder: Int,
    parentId: Int,
    title: String?,
    description: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    priority: Int,
    retryCount: Int,
    maxRetries: Int,
    timeoutSeconds: Int,
    status: DownloadStatus,
    category: Category,
    size: Long,
    chunkSize: Int,
    drmType: DrmType,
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

  override fun selectAllByStatus(status: DownloadStatus): Query<Download> =
      selectAllByStatus(status) { rowId, id, sortOrder, parentId, title, description, directoryPath,
      fileName, childName, parentName, priority, retryCount, maxRetries, timeoutSeconds, status_,
      category, size, chunkSize, drmType ->
    Download(
      rowId,
      id,
      sortOrder,
      parentId,
      title,
      description,
      directoryPath,
      fileName,
      childName,
      parentName,
      priority,
      retryCount,
      maxRetries,
      timeoutSeconds,
      status_,
      category,
      size,
      chunkSize,
      drmType
    )
  }

  /**
   * This uses the same column mapping as selectAll. It filters by both status and category.
   */
  override fun <T : Any> selectAllByStatusAndCategory(status: DownloadStatus,
      category: Category, mapper: (
    rowId: Long,
    id: String,
    sortOrder: Int,
    parentId: Int,
    title: String?,
    description: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    priority: Int,
    retryCount: Int,
    maxRetries: Int,
    timeoutSeconds: Int,
    status: DownloadStatus,
    category: Category,
    size: Long,
    chunkSize: Int,
    drmType: DrmType,
  ) -> T): Query<T> = SelectAllByStatusAndCategoryQuery(status, category) { cursor ->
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

  override fun selectAllByStatusAndCategory(status: DownloadStatus, category: Category): Query<Download> =
      selectAllByStatusAndCategory(status, category) { rowId, id, sortOrder, parentId, title,
      description, directoryPath, fileName, childName, parentName, priority, retryCount,
      maxRetries, timeoutSeconds, status_, category_, size, chunkSize, drmType ->
    Download(
      rowId,
      id,
      sortOrder,
      parentId,
      title,
      description,
      directoryPath,
      fileName,
      childName,
      parentName,
      priority,
      retryCount,
      maxRetries,
      timeoutSeconds,
      status_,
      category_,
      size,
      chunkSize,
      drmType
    )
  }

  /**
   * This uses the same column mapping as selectAll. It returns rows of one category under a single
   * parent id.
   */
  override fun <T : Any> selectAllByParentId(category: Category, parentId: Int, mapper: (
    rowId: Long,
    id: String,
    sortOrder: Int,
    parentId: Int,
    title: String?,
    description: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    priority: Int,
    retryCount: Int,
    maxRetries: Int,
    timeoutSeconds: Int,
    status: DownloadStatus,
    category: Category,
    size: Long,
    chunkSize: Int,
    drmType: DrmType,
  ) -> T): Query<T> = SelectAllByParentIdQuery(category, parentId) { cursor ->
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

  override fun selectAllByParentId(category: Category, parentId: Int): Query<Download> =
      selectAllByParentId(category, parentId) { rowId, id, sortOrder, parentId_, title, description,
      directoryPath, fileName, childName, parentName, priority, retryCount, maxRetries,
      timeoutSeconds, status, category_, size, chunkSize, drmType ->
    Download(
      rowId,
      id,
      sortOrder,
      parentId_,
      title,
      description,
      directoryPath,
      fileName,
      childName,
      parentName,
      priority,
      retryCount,
      maxRetries,
      timeoutSeconds,
      status,
      category_,
      size,
      chunkSize,
      drmType
    )
  }

  /**
   * COUNT(*) always returns exactly one row, even when nothing matches, so index 0 is never NULL.
   */
  override fun countByParentId(category: Category, parentId: Int): Query<Long> =
      CountByParentIdQuery(category, parentId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * This uses the same column mapping as selectAll. It matches rows whose parent id is any element
   * of the collection.
   */
  override fun <T : Any> selectAllByParentIds(category: Category, parentId: Collection<Int>, mapper: (
    rowId: Long,
    id: String,
    sortOrder: Int,
    parentId: Int,
    title: String?,
    description: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    priority: Int,
    retryCount: Int,
    maxRetries: Int,
    timeoutSeconds: Int,
    status: DownloadStatus,
    category: Category,
    size: Long,
    chunkSize: Int,
    drmType: DrmType,
  ) -> T): Query<T> = SelectAllByParentIdsQuery(category, parentId) { cursor ->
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

  override fun selectAllByParentIds(category: Category, parentId: Collection<Int>): Query<Download> =
      selectAllByParentIds(category, parentId) { rowId, id, sortOrder, parentId_, title, description,
      directoryPath, fileName, childName, parentName, priority, retryCount, maxRetries,
      timeoutSeconds, status, category_, size, chunkSize, drmType ->
    Download(
      rowId,
      id,
      sortOrder,
      parentId_,
      title,
      description,
      directoryPath,
      fileName,
      childName,
      parentName,
      priority,
      retryCount,
      maxRetries,
      timeoutSeconds,
      status,
      category_,
      size,
      chunkSize,
      drmType
    )
  }

  /**
   * This uses the same column mapping as selectAll. Any number of rows can match, since nothing
   * here limits the result to one.
   */
  override fun <T : Any> findById(id: String, mapper: (
    rowId: Long,
    id: String,
    sortOrder: Int,
    parentId: Int,
    title: String?,
    description: String?,
    directoryPath: String,
    fileName: String,
    childName: String,
    parentName: String,
    priority: Int,
    retryCount: Int,
    maxRetries: Int,
    timeoutSeconds: Int,
    status: DownloadStatus,
    category: Category,
    size: Long,
    chunkSize: Int,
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

  override fun findById(id: String): Query<Download> = findById(id) { rowId, id_, sortOrder,
      parentId, title, description, directoryPath, fileName, childName, parentName, priority,
      retryCount, maxRetries, timeoutSeconds, status, category, size, chunkSize, drmType ->
    Download(
      rowId,
      id_,
      sortOrder,
      parentId,
      title,
      description,
      directoryPath,
      fileName,
      childName,
      parentName,
      priority,
      retryCount,
      maxRetries,
      timeoutSeconds,
      status,
      category,
      size,
      chunkSize,
      drmType
    )
  }

  /**
   * The public arguments are kept on the query so a re-run after a notification binds the same
   * values.
   */
  private inner class SelectAllByParentIdQuery<out T : Any>(
    public val category: Category,
    public val parentId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(downloadQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM download
    |WHERE category = ?
    |AND parent_id = ?
    """.trimMargin(), 2) {
          // The category is encoded with the adapter that selectAll decodes with, so the stored
          // text and the bound text match.
          bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
          bindLong(2, parentId.toLong())
        }
  }

  /**
   * The mapper receives the single count row.
   */
  private inner class CountByParentIdQuery<out T : Any>(
    public val category: Category,
    public val parentId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(downloadQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM download
    |WHERE category = ?
    |AND parent_id = ?
    """.trimMargin(), 2) {
          bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
          bindLong(2, parentId.toLong())
        }
  }

  /**
   * The collection is read again on every execute(), so the placeholder count follows its size at
   * that time.
   */
  private inner class SelectAllByParentIdsQuery<out T : Any>(
    public val category: Category,
    public val parentId: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(downloadQueries, mapper) {
    /**
     * The IN list gets one placeholder per parent id, so the SQL text changes with the collection
     * size. For example, three ids give three placeholders and four bound arguments, counting the
     * category. The null identifier means the driver does not cache the statement under an id.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM download
    |WHERE category = ?
    |AND parent_id IN ${createArguments(count = parentId.size)}
    """.trimMargin(), parentId.size + 1) {
          // Bind indexes are 1-based and follow the order of the ? placeholders.
          bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
          // Parent ids follow the category, starting at index 2.
          parentId.forEachIndexed { index, parentId_ ->
            bindLong(index + 2, parentId_.toLong())
          }
        }
  }

  private inner class SelectAllByStatusAndCategoryQuery<out T : Any>(
    public val status: DownloadStatus,
    public val category: Category,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(downloadQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM download
    |WHERE category = ?
    |AND status = ?
    """.trimMargin(), 2) {
          // Category binds to the first placeholder and status to the second, matching the WHERE
          // clause order rather than the constructor parameter order.
          bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
          bindString(2, database.downloadAdapter.statusAdapter.encode(status))
        }
  }

  private inner class SelectAllByStatusQuery<out T : Any>(
    public val status: DownloadStatus,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(downloadQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM download
    |WHERE status = ?
    """.trimMargin(), 1) {
          bindString(1, database.downloadAdapter.statusAdapter.encode(status))
        }
  }

  private inner class SelectAllQuery<out T : Any>(
    public val category: Category,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(downloadQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM download
    |WHERE category = ?
    """.trimMargin(), 1) {
          bindString(1, database.downloadAdapter.categoryAdapter.encode(category))
        }
  }

  private inner class FindByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(downloadQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM download
    |WHERE id = ?
    """.trimMargin(), 1) {
          // The id is bound as plain text without an adapter.
          bindString(1, id)
        }
  }
}
