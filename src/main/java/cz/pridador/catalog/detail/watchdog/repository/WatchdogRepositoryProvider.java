/*
 * Dagger Factory for WatchdogApiRepository that calls its constructor directly with the
 * WatchdogKtorService Provider, which leaves resolving the service to the repository. There is no
 * null check, because a constructor cannot return null.
 */
package cz.pridador.catalog.detail.watchdog.repository;

import cz.pridador.catalog.detail.watchdog.api.WatchdogKtorService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WatchdogRepositoryProvider implements Factory<WatchdogApiRepository> {
  private final Provider<WatchdogKtorService> serviceProvider;

  public WatchdogRepositoryProvider(Provider<WatchdogKtorService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static WatchdogRepositoryProvider create(
      Provider<WatchdogKtorService> serviceProvider) {
    return new WatchdogRepositoryProvider(serviceProvider);
  }

  public static WatchdogApiRepository provide(Provider<WatchdogKtorService> serviceProvider) {
    return new WatchdogApiRepository(serviceProvider);
  }

  @Override
  public WatchdogApiRepository get() {
    // Each call constructs a new WatchdogApiRepository, since this factory keeps no cached
    // instance.
    return provide(serviceProvider);
  }
}
