/*
 * Wraps a driver built by DriverFactory for the downloader database and forwards every SqlDriver
 * call to it unchanged. Statements, queries, transactions and closing all run on that one inner
 * driver.
 */
package app.data.inject

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlPreparedStatement
import db.driver.DriverFactory

class DownloaderSqlDriver(
    sqlDriverProvider: DriverFactory,
) : SqlDriver {
    /**
     * The driver is built once, when this object is constructed. It uses the downloader schema and
     * the file name "downloader.db", so each instance opens that same file name.
     */
    private val driver =
        sqlDriverProvider(DownloaderDatabase.getSchema(), "downloader.db")

    /**
     * Closing this wrapper closes the shared inner driver, and any later call fails on a closed
     * driver.
     */
    override fun close() {
        driver.close()
    }

    override fun currentTransaction(): Transacter.Transaction? {
        return driver.currentTransaction()
    }

    override fun execute(identifier: Int?, sql: String, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)?) {
        driver.execute(identifier, sql, parameters, binders)
    }

    override fun executeQuery(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): SqlCursor {
        return driver.executeQuery(identifier, sql, parameters, binders)
    }

    override fun newTransaction(): Transacter.Transaction {
        return driver.newTransaction()
    }

    companion object
}
