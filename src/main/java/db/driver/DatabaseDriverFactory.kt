/*
 * Builds SQLDelight drivers backed by Android's SQLite. Each driver opens the named database
 * through the held Context and applies the given schema.
 */
package db.driver

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

class DatabaseDriverFactory(private val context: Context) {
    fun createDriver(schema: SqlDriver.Schema, databaseName: String): SqlDriver = AndroidSqliteDriver(schema, context, databaseName)
}
