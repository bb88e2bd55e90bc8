/*
 * Supplies DownloaderSqlDriver objects for injection. It keeps a provider of DriverFactory, and
 * each get() takes one DriverFactory from that provider and passes it to newInstance. newInstance
 * builds a new driver on every call, so no driver is cached by this factory.
 */
package app.data.inject;

import dagger.internal.Factory;
import db.driver.DriverFactory;
import javax.inject.Provider;

public final class DataFactory implements Factory<DownloaderSqlDriver> {
    /**
     * Read on each get(), never in the constructor, so the DriverFactory is resolved lazily.
     */
    private final Provider<DriverFactory> sqlDriverProviderProvider;

    public DataFactory(Provider<DriverFactory> sqlDriverProviderProvider) {
        this.sqlDriverProviderProvider = sqlDriverProviderProvider;
    }

    public static DataFactory create(Provider<DriverFactory> sqlDriverProviderProvider) {
        return new DataFactory(sqlDriverProviderProvider);
    }

    public static DownloaderSqlDriver newInstance(DriverFactory sqlDriverProvider) {
        return new DownloaderSqlDriver(sqlDriverProvider);
    }

    @Override
    public DownloaderSqlDriver get() {
        return newInstance(sqlDriverProviderProvider.get());
    }
}
