package migration

import android.content.Context
import cz.pridador.media.android.migration.db.migration.DatabaseMigrationManager
import cz.pridador.media.android.migration.db.migration.DatabaseMigrationProvider
import javax.inject.Provider

/**
 * Provides the reader of the old download store, on the application context.
 */
class DatabaseMigrationModule(private val context: Provider<Context>) {

    fun provideDatabaseMigrationProvider(): DatabaseMigrationProvider =
        DatabaseMigrationManager(context.get())
}
