/*
 * Maps a cursor row to a value of a caller-chosen type by reading nineteen columns in position
 * order and passing them to a factory. Its column layout is the same as the all-downloads
 * mapper's.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlCursor
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType

internal class DownloadCursorMapper2<T : Any>(
  private val factory: Function19<Long, String, Int, Int, String?, String?, String, String, String, String, Int, Int, Int, Int, DownloadStatus, Category, Long, Int, DrmType, T>,
  private val queries: DownloaderQueriesImpl,
) : Function1<SqlCursor, T> {
  /**
   * Status, category and DRM type are stored as text and decoded through the database's download
   * adapters. A NULL in any non-null column aborts at its !!, and only url and mimeType at
   * positions 4 and 5 may be null.
   */
  override fun invoke(cursor: SqlCursor): T {
    return factory.invoke(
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
}
