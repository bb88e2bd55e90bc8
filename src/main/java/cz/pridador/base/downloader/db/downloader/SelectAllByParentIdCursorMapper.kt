/*
 * Turns one row of the seven-column parent query into a value of type T by reading positions 0 to
 * 6 and handing them to the factory.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlCursor
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus

internal class SelectAllByParentIdCursorMapper<T : Any>(
  private val factory: Function7<String, Int, Int, String, Int, DownloadStatus, Category, T>,
  private val queries: DownloaderQueriesImpl,
) : Function1<SqlCursor, T> {
  /**
   * Columns 1, 2 and 4 are narrowed from Long with toInt, and the status and category text is
   * decoded through the download adapters.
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
