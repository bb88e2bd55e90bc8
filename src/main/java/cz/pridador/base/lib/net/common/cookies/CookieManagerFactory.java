package cz.pridador.base.lib.net.common.cookies;

import com.russhwolf.settings.Settings;

import app.configuration.ConfigurationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() yields a new CookieStorage, so sharing one store has to come from the scope that uses
 * this factory.
 */
public final class CookieManagerFactory implements Factory<AlzaCookieStorage> {
  private final Provider<ConfigurationProvider> configProvider;

  private final Provider<Settings.Factory> cookieStoreProvider;

  private final Provider<CookiesManager> interceptorProvider;

  public CookieManagerFactory(Provider<ConfigurationProvider> configProvider,
      Provider<Settings.Factory> cookieStoreProvider,
      Provider<CookiesManager> interceptorProvider) {
    this.configProvider = configProvider;
    this.cookieStoreProvider = cookieStoreProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static CookieManagerFactory create(Provider<ConfigurationProvider> configProvider,
      Provider<Settings.Factory> cookieStoreProvider,
      Provider<CookiesManager> interceptorProvider) {
    return new CookieManagerFactory(configProvider, cookieStoreProvider, interceptorProvider);
  }

  /**
   * This static path builds storage from values that are already resolved, without needing a
   * factory instance.
   */
  public static AlzaCookieStorage newInstance(ConfigurationProvider config,
      Settings.Factory cookieStore, CookiesManager interceptor) {
    return new AlzaCookieStorage(config, cookieStore, interceptor);
  }

  @Override
  public AlzaCookieStorage get() {
    // Java evaluates arguments left to right, so config resolves first, then the settings factory,
    // then the cookies manager.
    return newInstance(configProvider.get(), cookieStoreProvider.get(), interceptorProvider.get());
  }
}
