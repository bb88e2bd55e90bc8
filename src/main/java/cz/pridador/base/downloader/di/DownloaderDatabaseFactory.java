package cz.pridador.base.downloader.di;

import app.data.inject.DownloaderDatabase;
import app.data.inject.DownloaderSqlDriver;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class DownloaderDatabaseFactory implements f_2<DownloaderDatabase> {
    private final a_2<DownloaderSqlDriver> provider;

    public DownloaderDatabaseFactory(a_2<DownloaderSqlDriver> provider) {
        this.provider = provider;
    }

    public static DownloaderDatabaseFactory create(a_2<DownloaderSqlDriver> provider) {
        return new DownloaderDatabaseFactory(provider);
    }

    /**
     * The database is built from whatever driver is passed in, so the static path and get() share
     * one code path.
     */
    public static DownloaderDatabase provideDownloaderDatabase(DownloaderSqlDriver downloaderSqlDriver) {
        return i_2.d(DownloaderModule.provideDownloaderDatabase(downloaderSqlDriver));
    }

    @Override
    public DownloaderDatabase get() {
        return provideDownloaderDatabase(provider.get());
    }
}
