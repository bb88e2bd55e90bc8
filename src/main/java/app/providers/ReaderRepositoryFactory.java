package app.providers;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds an AppRatingReminder from three providers. Each get() asks every provider again and
 * returns a new instance; nothing is cached here.
 */
public final class ReaderRepositoryFactory implements dagger.internal.Factory<AppRatingReminder> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AppRatingSettings> localStoreProvider;
    private final Provider<app.apprating.reminder.AppRatingReminder> configProvider;

    public ReaderRepositoryFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppRatingSettings> localStoreProvider, javax.inject.Provider<app.apprating.reminder.AppRatingReminder> configProvider) {
        this.contextProvider = contextProvider;
        this.localStoreProvider = localStoreProvider;
        this.configProvider = configProvider;
    }

    public static ReaderRepositoryFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppRatingSettings> localStoreProvider,
            javax.inject.Provider<app.apprating.reminder.AppRatingReminder> configProvider) {
        return new ReaderRepositoryFactory(contextProvider, localStoreProvider, configProvider);
    }

    /**
     * Works without providers, and get() routes through it, so both paths build the reminder the
     * same way.
     */
    public static AppRatingReminder provideReaderRepository(Context context,
            AppRatingSettings localStore, app.apprating.reminder.AppRatingReminder config) {
        return new AppRatingReminder(context, localStore, config);
    }

    @Override
    public AppRatingReminder get() {
        return provideReaderRepository(contextProvider.get(), localStoreProvider.get(), configProvider.get());
    }
}
