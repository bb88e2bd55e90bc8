/*
 * Binds one fixed string to the first placeholder of a prepared statement each time it is invoked.
 */
package cz.pridador.base.downloader.db.downloader

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class StringParamBinder(
    private val value: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, value)
    }
}
