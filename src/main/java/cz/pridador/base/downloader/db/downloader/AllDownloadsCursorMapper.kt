/*
 * Turns one row of the full download query into a value of a caller-chosen type. invoke reads the
 * nineteen columns by zero-based position, converts them, and hands them in the same order to the
 * factory, which decides what T is.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlCursor
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType

internal class AllDownloadsCursorMapper<T : Any>(
  private val factory: Function19<Long, String, Int, Int, String?, String?, String, String, String, String, Int, Int, Int, Int, DownloadStatus, Category, Long, Int, DrmType, T>,
  private val queries: DownloaderQueriesImpl,
) : Function1<SqlCursor, T> {
  /**
   * Only columns 4 and 5 (url, mimeType) may be NULL, and a NULL in any other column fails at its
   * !!. Int columns are narrowed with toInt, which keeps the low 32 bits, so 4294967297 becomes 1.
   */
  override fun invoke(cursor: SqlCursor): T = factory.invoke(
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
    queries.database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
    queries.database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
    cursor.getLong(16)!!,
    cursor.getLong(17)!!.toInt(),
    queries.database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!),
  )
}
