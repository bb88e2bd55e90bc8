/*
 * Abstracts driver creation so callers can invoke a factory directly, as if it were a function.
 */
package db.driver

import com.squareup.sqldelight.db.SqlDriver

interface DriverFactory {
    operator fun invoke(schema: SqlDriver.Schema, databaseName: String): SqlDriver
}
