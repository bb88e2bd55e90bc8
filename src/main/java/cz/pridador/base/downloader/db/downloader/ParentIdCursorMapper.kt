/*
 * Maps a seven-column cursor row to a value of a caller-chosen type, reading columns by zero-based
 * position and passing them to the factory in that order.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlCursor
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus

internal class ParentIdCursorMapper<T : Any>(
  private val factory: Function7<String, Int, Int, String, Int, DownloadStatus, Category, T>,
  private val queries: DownloaderQueriesImpl,
) : Function1<SqlCursor, T> {
  /**
   * Status and category at positions 5 and 6 are decoded from text, and a NULL in any column fails
   * at its !!.
   */
  override fun invoke(cursor: SqlCursor): T = factory.invoke(
    cursor.getString(0)!!,
    cursor.getLong(1)!!.toInt(),
    cursor.getLong(2)!!.toInt(),
    cursor.getString(3)!!,
    cursor.getLong(4)!!.toInt(),
    queries.database.downloadAdapter.statusAdapter.decode(cursor.getString(5)!!),
    queries.database.downloadAdapter.categoryAdapter.decode(cursor.getString(6)!!),
  )
}
