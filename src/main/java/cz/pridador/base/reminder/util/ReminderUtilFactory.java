package cz.pridador.base.reminder.util;

import app.storage.AppInfoProvider;
import app.storage.KClassProvider;
import hu.f_2;
import wu.a_2;

public final class ReminderUtilFactory implements f_2<ReminderAlarmScheduler> {
    private final a_2<AppInfoProvider> appProvider;
    private final a_2<KClassProvider> provider;

    /**
     * The first argument is app info and the second is the KClass holder. Swapping them fails to
     * compile because the types differ.
     */
    public ReminderUtilFactory(final a_2<AppInfoProvider> provider, final a_2<KClassProvider> provider2) {
        this.appProvider = provider;
        this.provider = provider2;
    }

    @Override
    public ReminderAlarmScheduler get() {
        // Both dependencies are fetched on every get(), app info first. Each call builds a new
        // scheduler.
        return newReminderUtil(appProvider.get(), provider.get());
    }

    public static ReminderUtilFactory create(final a_2<AppInfoProvider> provider, final a_2<KClassProvider> provider2) {
        return new ReminderUtilFactory(provider, provider2);
    }

    public static ReminderAlarmScheduler newReminderUtil(final AppInfoProvider appInfoProvider, final KClassProvider kClassProvider) {
        return new ReminderAlarmScheduler(appInfoProvider, kClassProvider);
    }
}
