/*
 * Dagger Factory that supplies a WatchdogKtorService through
 * WatchdogModule.provideWatchdogService. It hands over the HttpClient Provider itself rather than
 * an HttpClient, so the module decides when, or whether, a client is obtained.
 */
package cz.pridador.catalog.detail.watchdog.di;

import cz.pridador.catalog.detail.watchdog.api.WatchdogKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class WatchdogServiceProvider implements Factory<WatchdogKtorService> {
  private final Provider<HttpClient> clientProvider;

  public WatchdogServiceProvider(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static WatchdogServiceProvider create(Provider<HttpClient> clientProvider) {
    return new WatchdogServiceProvider(clientProvider);
  }

  public static WatchdogKtorService provide(Provider<HttpClient> clientProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(WatchdogModule.provideWatchdogService(clientProvider));
  }

  @Override
  public WatchdogKtorService get() {
    return provide(clientProvider);
  }
}
