/*
 * Supplies the BetterDeviceComparationKtorService via
 * DetailMiscModule.provideDeviceComparationService. That method is given the HttpClient provider
 * itself, not a resolved client, in the same way the discussion and delivery services are built.
 */
package cz.pridador.catalog.detail.misc.di;

import cz.pridador.catalog.detail.misc.api.BetterDeviceComparationKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class DeviceComparationServiceProvider implements Factory<BetterDeviceComparationKtorService> {
  private final Provider<HttpClient> provider;

  public DeviceComparationServiceProvider(Provider<HttpClient> provider) {
    this.provider = provider;
  }

  public static DeviceComparationServiceProvider create(Provider<HttpClient> provider) {
    return new DeviceComparationServiceProvider(provider);
  }

  public static BetterDeviceComparationKtorService createInstance(Provider<HttpClient> provider) {
    // A null return from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DetailMiscModule.provideDeviceComparationService(provider));
  }

  @Override
  public BetterDeviceComparationKtorService get() {
    // Each call asks the module again; no service instance is cached here.
    return createInstance(provider);
  }
}
