/*
 * Provides the downloader database from a downloader SQL driver: get() obtains a driver from its
 * provider and passes it to the downloader module. The result goes through Dagger's null check.
 */
package cz.pridador.base.downloader.di;

import app.data.inject.DownloaderDatabase;
import app.data.inject.DownloaderSqlDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderDatabaseFactory implements Factory<DownloaderDatabase> {
    private final Provider<DownloaderSqlDriver> provider;

    public DownloaderDatabaseFactory(Provider<DownloaderSqlDriver> provider) {
        this.provider = provider;
    }

    public static DownloaderDatabaseFactory create(Provider<DownloaderSqlDriver> provider) {
        return new DownloaderDatabaseFactory(provider);
    }

    public static DownloaderDatabase provideDownloaderDatabase(DownloaderSqlDriver downloaderSqlDriver) {
        return Preconditions.checkNotNullFromProvides(DownloaderModule.provideDownloaderDatabase(downloaderSqlDriver));
    }

    @Override
    public DownloaderDatabase get() {
        // A driver is requested on each get(), so whether one driver is reused depends on the
        // provider supplying it.
        return provideDownloaderDatabase(provider.get());
    }
}
