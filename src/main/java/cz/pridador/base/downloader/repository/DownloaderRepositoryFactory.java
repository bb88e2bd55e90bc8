/*
 * Builds a DownloaderRepository around a DownloaderDatabase for Dagger. get() pulls the database
 * from the held provider and hands it to the static provide(), which callers that already hold a
 * database can also use directly.
 */
package cz.pridador.base.downloader.repository;

import dagger.internal.Factory;
import app.data.inject.DownloaderDatabase;
import javax.inject.Provider;

public final class DownloaderRepositoryFactory implements Factory<DownloaderRepository> {
    private final Provider<DownloaderDatabase> provider;

    public DownloaderRepositoryFactory(Provider<DownloaderDatabase> provider) {
        this.provider = provider;
    }

    public static DownloaderRepositoryFactory create(Provider<DownloaderDatabase> provider) {
        return new DownloaderRepositoryFactory(provider);
    }

    public static DownloaderRepository provide(DownloaderDatabase downloaderDatabase) {
        return new DownloaderRepository(downloaderDatabase);
    }

    @Override // dagger.Factory, inject.Provider
    public DownloaderRepository get() {
        // Each call builds a new repository from whatever database the provider returns at that
        // moment.
        return provide(provider.get());
    }
}
