/*
 * SqlDriver that opens the audio database through the injected driver factory and passes each call
 * unchanged to the driver it gets back.
 */
package app.storage.di

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlPreparedStatement
import db.driver.DriverFactory
import java.io.IOException

class AudioDatabaseDriver(sqlDriverProvider: DriverFactory) : SqlDriver {
    companion object {}

    /**
     * The wrapped driver is created once, when this object is constructed, from the audio schema
     * and the file name audio.db. Every later call reuses that driver.
     */
    private val driver = sqlDriverProvider(AudioDatabase.Schema, "audio.db")

    @Throws(IOException::class)
    override fun close() {
        driver.close()
    }

    /**
     * Transactions belong to the wrapped driver, so this returns the transaction begun through
     * newTransaction on this wrapper, if one is open.
     */
    override fun currentTransaction(): Transacter.Transaction? {
        return driver.currentTransaction()
    }

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?
    ) {
        driver.execute(identifier, sql, parameters, binders)
    }

    override fun executeQuery(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?
    ): SqlCursor {
        return driver.executeQuery(identifier, sql, parameters, binders)
    }

    override fun newTransaction(): Transacter.Transaction {
        return driver.newTransaction()
    }
}
