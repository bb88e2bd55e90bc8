/*
 * Supplies LocaleManager objects built from a Settings.Factory and an Android Context. get
 * resolves both Providers, settings factory first, and newInstance passes them to the
 * LocaleManager constructor in that order. Each get call builds a new LocaleManager. Whatever
 * binds the Context Provider decides the lifetime of the Context it receives.
 */
package cz.pridador.base.user.common.util;

import android.content.Context;
import com.russhwolf.settings.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserContextFactory implements Factory<LocaleManager> {
    private final Provider<Settings.Factory> settingsFactoryProvider;
    private final Provider<Context> contextProvider;

    public UserContextFactory(Provider<Settings.Factory> settingsFactoryProvider,
            Provider<Context> contextProvider) {
        this.settingsFactoryProvider = settingsFactoryProvider;
        this.contextProvider = contextProvider;
    }

    public static UserContextFactory create(Provider<Settings.Factory> settingsFactoryProvider,
            Provider<Context> contextProvider) {
        return new UserContextFactory(settingsFactoryProvider, contextProvider);
    }

    public static LocaleManager newInstance(Settings.Factory settingsFactory, Context context) {
        return new LocaleManager(settingsFactory, context);
    }

    @Override
    public LocaleManager get() {
        return newInstance(settingsFactoryProvider.get(), contextProvider.get());
    }
}
