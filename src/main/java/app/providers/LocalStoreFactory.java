/*
 * Builds AppRatingSettings objects for Dagger. Each get call takes a Settings.Factory from the
 * injected provider and passes it to provideLocalStore, which constructs a new AppRatingSettings
 * every time. The factory caches nothing itself.
 */
package app.providers;

import com.russhwolf.settings.Settings;


public final class LocalStoreFactory implements dagger.internal.Factory<AppRatingSettings> {
    private final javax.inject.Provider<Settings.Factory> settingsFactoryProvider;

    public LocalStoreFactory(javax.inject.Provider<Settings.Factory> settingsFactoryProvider) {
        this.settingsFactoryProvider = settingsFactoryProvider;
    }

    public static LocalStoreFactory create(javax.inject.Provider<Settings.Factory> settingsFactoryProvider) {
        return new LocalStoreFactory(settingsFactoryProvider);
    }

    public static AppRatingSettings provideLocalStore(Settings.Factory settingsFactory) {
        return new AppRatingSettings(settingsFactory);
    }

    @Override
    public AppRatingSettings get() {
        return provideLocalStore(settingsFactoryProvider.get());
    }
}
