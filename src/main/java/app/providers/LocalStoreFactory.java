package app.providers;

import qd.SettingsStore;

/**
 * Each get() asks the provider for a SettingsFactory and wraps it in a new AppRatingSettings; no
 * instance is kept.
 */
public final class LocalStoreFactory implements dagger.internal.Factory<AppRatingSettings> {
    private final javax.inject.Provider<SettingsStore.SettingsFactory> databaseProvider;

    public LocalStoreFactory(javax.inject.Provider<SettingsStore.SettingsFactory> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static LocalStoreFactory create(javax.inject.Provider<SettingsStore.SettingsFactory> databaseProvider) {
        return new LocalStoreFactory(databaseProvider);
    }

    public static AppRatingSettings provideLocalStore(SettingsStore.SettingsFactory database) {
        return new AppRatingSettings(database);
    }

    @Override
    public AppRatingSettings get() {
        return provideLocalStore(databaseProvider.get());
    }
}
