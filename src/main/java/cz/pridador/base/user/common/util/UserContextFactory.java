package cz.pridador.base.user.common.util;

import android.content.Context;
import com.russhwolf.settings.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LocaleManager on every get(). The settings factory is resolved before the Context.
 */
public final class UserContextFactory implements Factory<LocaleManager> {
    private final Provider<Settings.Factory> accountProvider;
    private final Provider<Context> contextProvider;

    public UserContextFactory(Provider<Settings.Factory> accountProvider,
            Provider<Context> contextProvider) {
        this.accountProvider = accountProvider;
        this.contextProvider = contextProvider;
    }

    public static UserContextFactory create(Provider<Settings.Factory> accountProvider,
            Provider<Context> contextProvider) {
        return new UserContextFactory(accountProvider, contextProvider);
    }

    /**
     * Order is settings factory then Context, matching the LocaleManager constructor.
     */
    public static LocaleManager newInstance(Settings.Factory account, Context context) {
        return new LocaleManager(account, context);
    }

    @Override
    public LocaleManager get() {
        return newInstance(accountProvider.get(), contextProvider.get());
    }
}
