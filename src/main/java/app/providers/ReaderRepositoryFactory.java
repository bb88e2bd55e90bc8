/*
 * Builds AppRatingReminder objects for Dagger injection. The three providers are stored as given.
 * Each get call asks them for a context, an AppRatingSettings and an
 * app.apprating.reminder.AppRatingReminder, in that order. It passes all three to newInstance,
 * which calls the constructor directly. Every call therefore yields a new object, although the
 * arguments may be shared if the providers return shared instances. The static create and
 * newInstance let callers build the factory, or the object itself, without holding a factory
 * instance.
 */
package app.providers;

import android.content.Context;

import javax.inject.Provider;

public final class ReaderRepositoryFactory implements dagger.internal.Factory<AppRatingReminder> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AppRatingSettings> appRatingPrefsProvider;
    /**
     * The only field typed by a fully qualified name. Its value goes through unchanged as the last
     * constructor argument.
     */
    private final Provider<app.apprating.reminder.AppRatingReminder> appRatingReminderCreatorProvider;

    public ReaderRepositoryFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppRatingSettings> appRatingPrefsProvider, javax.inject.Provider<app.apprating.reminder.AppRatingReminder> appRatingReminderCreatorProvider) {
        this.contextProvider = contextProvider;
        this.appRatingPrefsProvider = appRatingPrefsProvider;
        this.appRatingReminderCreatorProvider = appRatingReminderCreatorProvider;
    }

    public static ReaderRepositoryFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppRatingSettings> appRatingPrefsProvider,
            javax.inject.Provider<app.apprating.reminder.AppRatingReminder> appRatingReminderCreatorProvider) {
        return new ReaderRepositoryFactory(contextProvider, appRatingPrefsProvider, appRatingReminderCreatorProvider);
    }

    public static AppRatingReminder newInstance(Context context,
            AppRatingSettings appRatingPrefs, app.apprating.reminder.AppRatingReminder appRatingReminderCreator) {
        return new AppRatingReminder(context, appRatingPrefs, appRatingReminderCreator);
    }

    @Override
    public AppRatingReminder get() {
        // The providers are queried on every call rather than at construction, so each result
        // reflects what they supply at that moment.
        return newInstance(contextProvider.get(), appRatingPrefsProvider.get(), appRatingReminderCreatorProvider.get());
    }
}
