package cz.pridador.base.user.common.util;

import android.content.Context;
import settings.SettingsStore;

import hu.f_2;
import wu.a_2;

/**
 * Builds a new LocaleManager on every get(). The settings factory is resolved before the Context.
 */
public final class UserContextFactory implements f_2<LocaleManager> {
    private final a_2<SettingsStore.SettingsFactory> accountProvider;
    private final a_2<Context> contextProvider;

    public UserContextFactory(a_2<SettingsStore.SettingsFactory> accountProvider,
            a_2<Context> contextProvider) {
        this.accountProvider = accountProvider;
        this.contextProvider = contextProvider;
    }

    public static UserContextFactory create(a_2<SettingsStore.SettingsFactory> accountProvider,
            a_2<Context> contextProvider) {
        return new UserContextFactory(accountProvider, contextProvider);
    }

    /**
     * Order is settings factory then Context, matching the LocaleManager constructor.
     */
    public static LocaleManager newInstance(SettingsStore.SettingsFactory account, Context context) {
        return new LocaleManager(account, context);
    }

    @Override
    public LocaleManager get() {
        return newInstance(accountProvider.get(), contextProvider.get());
    }
}
