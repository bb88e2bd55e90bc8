/*
 * Binds the adapter-encoded status of a SelectOneByStatusQuery to the statement's first
 * placeholder, so it is compared as stored status text.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class StatusParamBinder(
    private val queries: DownloaderQueriesImpl,
    private val query: DownloaderQueriesImpl.SelectOneByStatusQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, queries.database.downloadAdapter.statusAdapter.encode(query.status))
    }
}
