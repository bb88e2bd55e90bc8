/*
 * Writes the fields of one new download into the insert statement's eighteen placeholders. invoke
 * receives the prepared statement, widens the Int fields to Long and encodes status, category and
 * DRM type to text through the database's download adapters. It then binds each value to a fixed
 * index.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlPreparedStatement
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType

// Binds the values of a download row to the insert statement; parameter indices start at 1.
internal class InsertDownloadBinder(
  private val id: String,
  private val fileType: Int,
  private val parentType: Int,
  private val directoryPath: String,
  private val fileName: String,
  private val childName: String,
  private val parentName: String,
  private val url: String,
  private val bytesDownloaded: Int,
  private val totalBytes: Int,
  private val retryCount: Int,
  private val queries: DownloaderQueriesImpl,
  private val status: DownloadStatus,
  private val category: Category,
  private val errorCode: Int,
  private val createdAt: Long,
  private val checksum: String,
  private val priority: Int,
  private val drmType: DrmType,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Indices follow the statement's placeholders, not the constructor order: errorCode is bound at
   * 14 after category, and queries is used only to reach the adapters. Moving a bind to another
   * index writes that value into a different column.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
    statement.bindLong(2, fileType.toLong())
    statement.bindLong(3, parentType.toLong())
    statement.bindString(4, directoryPath)
    statement.bindString(5, fileName)
    statement.bindString(6, childName)
    statement.bindString(7, parentName)
    statement.bindString(8, url)
    statement.bindLong(9, bytesDownloaded.toLong())
    statement.bindLong(10, totalBytes.toLong())
    statement.bindLong(11, retryCount.toLong())
    // These encode calls mirror the decode calls the cursor mappers use on the same text columns.
    statement.bindString(12, queries.database.downloadAdapter.statusAdapter.encode(status))
    statement.bindString(13, queries.database.downloadAdapter.categoryAdapter.encode(category))
    statement.bindLong(14, errorCode.toLong())
    statement.bindLong(15, createdAt)
    statement.bindString(16, checksum)
    statement.bindLong(17, priority.toLong())
    statement.bindString(18, queries.database.downloadAdapter.drmTypeAdapter.encode(drmType))
  }
}
