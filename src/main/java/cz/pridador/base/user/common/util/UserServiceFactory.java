/*
 * Supplies UserCookieJar objects from a ConfigurationProvider, a Settings.Factory and a
 * CookiesManager. create only stores the three Providers, and nothing is resolved until get. get
 * reads each Provider once and passes the results to newInstance for direct construction. No jar
 * is cached, so repeated get calls return distinct UserCookieJar instances.
 */
package cz.pridador.base.user.common.util;

import app.configuration.ConfigurationProvider;
import cz.pridador.base.lib.net.common.cookies.CookiesManager;
import com.russhwolf.settings.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a UserCookieJar. Each field is named after its type: configurationProviderProvider supplies the
 * ConfigurationProvider and settingsFactoryProvider supplies the SettingsFactory.
 */
public final class UserServiceFactory implements Factory<UserCookieJar> {
    private final Provider<ConfigurationProvider> configurationProviderProvider;
    private final Provider<Settings.Factory> settingsFactoryProvider;
    private final Provider<CookiesManager> cookiesManagerProvider;

    public UserServiceFactory(Provider<ConfigurationProvider> configurationProviderProvider,
            Provider<Settings.Factory> settingsFactoryProvider, Provider<CookiesManager> cookiesManagerProvider) {
        this.configurationProviderProvider = configurationProviderProvider;
        this.settingsFactoryProvider = settingsFactoryProvider;
        this.cookiesManagerProvider = cookiesManagerProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it takes the Providers in the same order
     * as the fields.
     */
    public static UserServiceFactory create(Provider<ConfigurationProvider> configurationProviderProvider,
            Provider<Settings.Factory> settingsFactoryProvider, Provider<CookiesManager> cookiesManagerProvider) {
        return new UserServiceFactory(configurationProviderProvider, settingsFactoryProvider, cookiesManagerProvider);
    }

    /**
     * Passed by position to the UserCookieJar constructor, so keep the order configuration,
     * settings factory, cookiesManager.
     */
    public static UserCookieJar newInstance(ConfigurationProvider configurationProvider,
            Settings.Factory settingsFactory, CookiesManager cookiesManager) {
        return new UserCookieJar(configurationProvider, settingsFactory, cookiesManager);
    }

    @Override
    public UserCookieJar get() {
        // Providers are evaluated left to right; if configurationProviderProvider throws, the
        // settings factory and the cookies manager are never requested.
        return newInstance(configurationProviderProvider.get(), settingsFactoryProvider.get(), cookiesManagerProvider.get());
    }
}
