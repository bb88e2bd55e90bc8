/*
 * Dagger factory that yields a DatabaseMigrationProvider from a DatabaseMigrationModule. get()
 * delegates to the static provideMigration. That method calls the module's
 * provideDatabaseMigrationProvider on every call and passes the result to
 * Preconditions.checkNotNullFromProvides, so a null provider fails with NullPointerException
 * instead of being injected. create is a static shorthand for the constructor.
 */
package app.migration.di;

import cz.pridador.media.android.migration.db.migration.DatabaseMigrationProvider;
import dagger.internal.Factory;
import migration.DatabaseMigrationModule;
import dagger.internal.Preconditions;

public final class DatabaseMigrationFactory implements Factory<DatabaseMigrationProvider> {

    private final DatabaseMigrationModule migrationProvider;

    public DatabaseMigrationFactory(DatabaseMigrationModule migrationProvider) {
        this.migrationProvider = migrationProvider;
    }

    public static DatabaseMigrationFactory create(DatabaseMigrationModule migrationProvider) {
        return new DatabaseMigrationFactory(migrationProvider);
    }

    public static DatabaseMigrationProvider provideMigration(DatabaseMigrationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDatabaseMigrationProvider());
    }

    @Override
    public DatabaseMigrationProvider get() {
        return provideMigration(this.migrationProvider);
    }

}
