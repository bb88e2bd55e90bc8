/*
 * Dagger factory that builds a ReminderAlarmScheduler from an AppInfoProvider and a
 * KClassProvider. Both values are taken from their providers on every get() call, and each call
 * returns a new scheduler.
 */
package cz.pridador.base.reminder.util;

import app.storage.AppInfoProvider;
import app.storage.KClassProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReminderUtilFactory implements Factory<ReminderAlarmScheduler> {
    private final Provider<AppInfoProvider> appProvider;
    /**
     * Holds the KClassProvider source, the second constructor argument, despite its generic field
     * name.
     */
    private final Provider<KClassProvider> provider;

    /**
     * The first argument is the AppInfoProvider source and the second the KClassProvider source.
     * create() and newReminderUtil keep the same order.
     */
    public ReminderUtilFactory(final Provider<AppInfoProvider> provider, final Provider<KClassProvider> provider2) {
        this.appProvider = provider;
        this.provider = provider2;
    }

    @Override
    public ReminderAlarmScheduler get() {
        return newReminderUtil(appProvider.get(), provider.get());
    }

    public static ReminderUtilFactory create(final Provider<AppInfoProvider> provider, final Provider<KClassProvider> provider2) {
        return new ReminderUtilFactory(provider, provider2);
    }

    public static ReminderAlarmScheduler newReminderUtil(final AppInfoProvider appInfoProvider, final KClassProvider kClassProvider) {
        return new ReminderAlarmScheduler(appInfoProvider, kClassProvider);
    }
}
