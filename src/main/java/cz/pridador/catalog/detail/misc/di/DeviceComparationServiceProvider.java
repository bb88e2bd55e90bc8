package cz.pridador.catalog.detail.misc.di;

import cz.pridador.catalog.detail.misc.api.BetterDeviceComparationKtorService;
import hu.f_2;
import hu.i_2;
import io.ktor.client.HttpClient;
import wu.a_2;

/**
 * A new service is requested from DetailMiscModule on every get(), and nothing is cached here.
 */
public final class DeviceComparationServiceProvider implements f_2<BetterDeviceComparationKtorService> {
  private final a_2<HttpClient> provider;

  public DeviceComparationServiceProvider(a_2<HttpClient> provider) {
    this.provider = provider;
  }

  public static DeviceComparationServiceProvider create(a_2<HttpClient> provider) {
    return new DeviceComparationServiceProvider(provider);
  }

  /**
   * The HttpClient provider is passed on unresolved, so no client is obtained in this class.
   */
  public static BetterDeviceComparationKtorService createInstance(a_2<HttpClient> provider) {
    return i_2.d(DetailMiscModule.provideDeviceComparationService(provider));
  }

  @Override
  public BetterDeviceComparationKtorService get() {
    return createInstance(provider);
  }
}
