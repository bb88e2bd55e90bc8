package cz.pridador.base.user.common.util;

import app.configuration.ConfigurationProvider;
import cz.pridador.base.lib.net.common.cookies.CookiesManager;
import settings.SettingsStore;

import hu.f_2;
import wu.a_2;

/**
 * Builds a UserCookieJar. The field names do not follow their types: sessionProvider supplies the
 * ConfigurationProvider and accountProvider supplies the SettingsFactory.
 */
public final class UserServiceFactory implements f_2<UserCookieJar> {
    private final a_2<ConfigurationProvider> sessionProvider;
    private final a_2<SettingsStore.SettingsFactory> accountProvider;
    private final a_2<CookiesManager> cookieProvider;

    public UserServiceFactory(a_2<ConfigurationProvider> sessionProvider,
            a_2<SettingsStore.SettingsFactory> accountProvider, a_2<CookiesManager> cookieProvider) {
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.cookieProvider = cookieProvider;
    }

    public static UserServiceFactory create(a_2<ConfigurationProvider> sessionProvider,
            a_2<SettingsStore.SettingsFactory> accountProvider, a_2<CookiesManager> cookieProvider) {
        return new UserServiceFactory(sessionProvider, accountProvider, cookieProvider);
    }

    /**
     * Passed by position to the UserCookieJar constructor, so keep the order configuration,
     * settings factory, cookies.
     */
    public static UserCookieJar newInstance(ConfigurationProvider session,
            SettingsStore.SettingsFactory account, CookiesManager cookies) {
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
