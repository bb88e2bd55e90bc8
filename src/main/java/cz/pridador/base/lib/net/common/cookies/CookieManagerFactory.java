/*
 * A Dagger factory for AlzaCookieStorage. create() and the constructor store three providers, and
 * each get() resolves them and passes the values to newInstance(), which calls the
 * AlzaCookieStorage constructor. Nothing is cached, so every get() returns a new storage object
 * and resolves its dependencies again.
 */
package cz.pridador.base.lib.net.common.cookies;

import com.russhwolf.settings.Settings;

import app.configuration.ConfigurationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CookieManagerFactory implements Factory<AlzaCookieStorage> {
  private final Provider<ConfigurationProvider> configurationProviderProvider;

  private final Provider<Settings.Factory> settingsFactoryProvider;

  private final Provider<CookiesManager> cookiesManagerProvider;

  /**
   * This only stores the providers, and nothing is resolved until get(), so building the factory
   * itself requests no dependency values.
   */
  public CookieManagerFactory(Provider<ConfigurationProvider> configurationProviderProvider,
      Provider<Settings.Factory> settingsFactoryProvider,
      Provider<CookiesManager> cookiesManagerProvider) {
    this.configurationProviderProvider = configurationProviderProvider;
    this.settingsFactoryProvider = settingsFactoryProvider;
    this.cookiesManagerProvider = cookiesManagerProvider;
  }

  public static CookieManagerFactory create(Provider<ConfigurationProvider> configurationProviderProvider,
      Provider<Settings.Factory> settingsFactoryProvider,
      Provider<CookiesManager> cookiesManagerProvider) {
    return new CookieManagerFactory(configurationProviderProvider, settingsFactoryProvider, cookiesManagerProvider);
  }

  /**
   * A static path for callers that already hold the three dependencies; it bypasses the providers
   * entirely.
   */
  public static AlzaCookieStorage newInstance(ConfigurationProvider configurationProvider,
      Settings.Factory settingsFactory, CookiesManager cookiesManager) {
    return new AlzaCookieStorage(configurationProvider, settingsFactory, cookiesManager);
  }

  @Override
  public AlzaCookieStorage get() {
    // Java evaluates arguments left to right, so configurationProvider resolves first, then the settings factory,
    // then the cookies manager.
    return newInstance(configurationProviderProvider.get(), settingsFactoryProvider.get(), cookiesManagerProvider.get());
  }
}
