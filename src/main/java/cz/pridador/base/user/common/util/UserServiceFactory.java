package cz.pridador.base.user.common.util;

import app.configuration.ConfigurationProvider;
import cz.pridador.base.lib.net.common.cookies.CookiesManager;
import com.russhwolf.settings.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a UserCookieJar. The field names do not follow their types: sessionProvider supplies the
 * ConfigurationProvider and accountProvider supplies the SettingsFactory.
 */
public final class UserServiceFactory implements Factory<UserCookieJar> {
    private final Provider<ConfigurationProvider> sessionProvider;
    private final Provider<Settings.Factory> accountProvider;
    private final Provider<CookiesManager> cookieProvider;

    public UserServiceFactory(Provider<ConfigurationProvider> sessionProvider,
            Provider<Settings.Factory> accountProvider, Provider<CookiesManager> cookieProvider) {
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.cookieProvider = cookieProvider;
    }

    public static UserServiceFactory create(Provider<ConfigurationProvider> sessionProvider,
            Provider<Settings.Factory> accountProvider, Provider<CookiesManager> cookieProvider) {
        return new UserServiceFactory(sessionProvider, accountProvider, cookieProvider);
    }

    /**
     * Passed by position to the UserCookieJar constructor, so keep the order configuration,
     * settings factory, cookies.
     */
    public static UserCookieJar newInstance(ConfigurationProvider session,
            Settings.Factory account, CookiesManager cookies) {
        return new UserCookieJar(session, account, cookies);
    }

    /**
     * Resolves all three providers and returns a new jar on every call.
     */
    @Override
    public UserCookieJar get() {
        return newInstance(sessionProvider.get(), accountProvider.get(), cookieProvider.get());
    }
}
