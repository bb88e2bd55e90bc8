/*
 * Fills the three placeholders of the parent/child-id select from a SelectOneByParentChildIdQuery
 * when used as a statement binder.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class CategoryParamsBinder(
    private val queries: DownloaderQueriesImpl,
    private val query: DownloaderQueriesImpl.SelectOneByParentChildIdQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Bind indexes start at 1, and the category is bound as its adapter-encoded text.
        statement.bindString(1, queries.database.downloadAdapter.categoryAdapter.encode(query.category))
        statement.bindLong(2, query.parentId.toLong())
        statement.bindLong(3, query.childId.toLong())
    }
}
