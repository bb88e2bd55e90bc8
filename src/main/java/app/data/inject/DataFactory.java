package app.data.inject;

import dagger.internal.Factory;
import db.driver.DriverFactory;
import javax.inject.Provider;

/**
 * Unscoped factory: every get() builds a fresh DownloaderSqlDriver from whatever the DriverFactory
 * provider returns at that moment.
 */
public final class DataFactory implements Factory<DownloaderSqlDriver> {
    private final Provider<DriverFactory> sourceProvider;

    public DataFactory(Provider<DriverFactory> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static DataFactory create(Provider<DriverFactory> source) {
        return new DataFactory(source);
    }

    public static DownloaderSqlDriver newInstance(DriverFactory source) {
        return new DownloaderSqlDriver(source);
    }

    @Override
    public DownloaderSqlDriver get() {
        return newInstance(sourceProvider.get());
    }
}
