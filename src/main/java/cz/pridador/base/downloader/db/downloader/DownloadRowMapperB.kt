/*
 * Maps the current row of a download query to a value of type R. It reads nineteen columns by
 * position and hands them to the supplied function. Status, category and DRM type are stored as
 * text and decoded with the download adapters from the queries object, while the other columns are
 * read directly as strings or longs.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlCursor
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus
import cz.pridador.base.api.downloader.api.model.DrmType

internal class DownloadRowMapperB<out R : Any>(
    private val mapper: (
        rowid: Long,
        id: String,
        asset_id: Int,
        page_id: Int,
        title: String?,
        url: String?,
        directoryPath: String,
        fileName: String,
        childName: String,
        parentName: String,
        progress: Int,
        total_size: Int,
        downloaded_size: Int,
        retry_count: Int,
        status: DownloadStatus,
        category: Category,
        created_at: Long,
        priority: Int,
        drmType: DrmType,
    ) -> R,
    private val queries: DownloaderQueriesImpl,
) : Function1<SqlCursor, R> {
    /**
     * Indexes are 0-based and tied to the select's column order. A null in any column read with !!
     * throws NullPointerException, and title and url are the only nullable ones. toInt() keeps the
     * low 32 bits, so a stored 3000000000 reads as -1294967296.
     */
    override fun invoke(cursor: SqlCursor): R =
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
            queries.database.downloadAdapter.statusAdapter.decode(cursor.getString(14)!!),
            queries.database.downloadAdapter.categoryAdapter.decode(cursor.getString(15)!!),
            cursor.getLong(16)!!,
            cursor.getLong(17)!!.toInt(),
            queries.database.downloadAdapter.drmTypeAdapter.decode(cursor.getString(18)!!),
        )
}
