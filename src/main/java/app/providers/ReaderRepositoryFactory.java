package app.providers;

import android.content.Context;

import wu.Provider;

/**
 * Builds an AppRatingReminder from three providers. Each get() asks every provider again and
 * returns a new instance; nothing is cached here.
 */
public final class ReaderRepositoryFactory implements hu.Factory<AppRatingReminder> {
    private final wu.Provider<Context> contextProvider;
    private final wu.Provider<AppRatingSettings> localStoreProvider;
    private final Provider<app.apprating.reminder.Config> configProvider;

    public ReaderRepositoryFactory(wu.Provider<Context> contextProvider, wu.Provider<AppRatingSettings> localStoreProvider, wu.Provider<app.apprating.reminder.Config> configProvider) {
        this.contextProvider = contextProvider;
        this.localStoreProvider = localStoreProvider;
        this.configProvider = configProvider;
    }

    public static ReaderRepositoryFactory create(wu.Provider<Context> contextProvider, wu.Provider<AppRatingSettings> localStoreProvider,
            wu.Provider<app.apprating.reminder.Config> configProvider) {
        return new ReaderRepositoryFactory(contextProvider, localStoreProvider, configProvider);
    }

    /**
     * Works without providers, and get() routes through it, so both paths build the reminder the
     * same way.
     */
    public static AppRatingReminder provideReaderRepository(Context context,
            AppRatingSettings localStore, app.apprating.reminder.Config config) {
        return new AppRatingReminder(context, localStore, config);
    }

    @Override
    public AppRatingReminder get() {
        return provideReaderRepository(contextProvider.get(), localStoreProvider.get(), configProvider.get());
    }
}
