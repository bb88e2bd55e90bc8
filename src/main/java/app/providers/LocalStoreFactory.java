package app.providers;

import com.russhwolf.settings.Settings;


/**
 * Each get() asks the provider for a SettingsFactory and wraps it in a new AppRatingSettings; no
 * instance is kept.
 */
public final class LocalStoreFactory implements dagger.internal.Factory<AppRatingSettings> {
    private final javax.inject.Provider<Settings.Factory> databaseProvider;

    public LocalStoreFactory(javax.inject.Provider<Settings.Factory> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static LocalStoreFactory create(javax.inject.Provider<Settings.Factory> databaseProvider) {
        return new LocalStoreFactory(databaseProvider);
    }

    public static AppRatingSettings provideLocalStore(Settings.Factory database) {
        return new AppRatingSettings(database);
    }

    @Override
    public AppRatingSettings get() {
        return provideLocalStore(databaseProvider.get());
    }
}
