/*
 * Builds an R from each row of the by-status select. It reads seven columns by position and passes
 * them to the supplied factory, decoding status and category through the download adapters.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlCursor
import cz.pridador.base.api.downloader.api.model.Category
import cz.pridador.base.api.downloader.api.model.DownloadStatus

internal class SelectOneByStatusMapper<out R : Any>(
    private val factory: (
        id: String,
        asset_id: Int,
        page_id: Int,
        fileName: String,
        total_size: Int,
        status: DownloadStatus,
        category: Category,
    ) -> R,
    private val queries: DownloaderQueriesImpl,
) : Function1<SqlCursor, R> {
    /**
     * Every column is read with !!, so a null throws. The Int fields keep only the low 32 bits of
     * the stored long value.
     */
    override fun invoke(cursor: SqlCursor): R =
        factory(
            cursor.getString(0)!!,
            cursor.getLong(1)!!.toInt(),
            cursor.getLong(2)!!.toInt(),
            cursor.getString(3)!!,
            cursor.getLong(4)!!.toInt(),
            queries.database.downloadAdapter.statusAdapter.decode(cursor.getString(5)!!),
            queries.database.downloadAdapter.categoryAdapter.decode(cursor.getString(6)!!),
        )
}
