/*
 * Adapts the Android database driver factory to the shared DriverFactory type, so common code can
 * open SQLDelight drivers by schema and database name.
 */
package database

import android.content.Context
import com.squareup.sqldelight.db.SqlDriver
import db.driver.DatabaseDriverFactory
import db.driver.DriverFactory
import javax.inject.Provider

class AndroidSqlDriverProvider(private val applicationContext: Provider<Context>) {

    // The context is resolved lazily, each time a driver is created.
    fun provideAndroidSqlDriver(): DriverFactory {
        return object : DriverFactory {
            /**
             * Nothing is cached: each call builds a new factory and a new driver.
             */
            override fun invoke(schema: SqlDriver.Schema, databaseName: String): SqlDriver =
                DatabaseDriverFactory(applicationContext.get()).createDriver(schema, databaseName)
        }
    }
}
