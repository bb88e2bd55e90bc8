/*
 * Dagger factory that builds a BetterDeviceComparationApiRepository from a provider of the device
 * comparison Ktor service. get delegates to the static provideInstance, which the generated
 * component can also call directly.
 */
package cz.pridador.catalog.detail.misc.repository.devicecomparation;

import cz.pridador.catalog.detail.misc.api.BetterDeviceComparationKtorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceComparationRepositoryFactory implements
    Factory<BetterDeviceComparationApiRepository> {
  private final Provider<BetterDeviceComparationKtorService> apiProvider;

  public DeviceComparationRepositoryFactory(
      Provider<BetterDeviceComparationKtorService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DeviceComparationRepositoryFactory create(
      Provider<BetterDeviceComparationKtorService> apiProvider) {
    return new DeviceComparationRepositoryFactory(apiProvider);
  }

  /**
   * Passes the provider itself rather than calling get on it, so resolving the service is left to
   * the repository.
   */
  public static BetterDeviceComparationApiRepository provideInstance(
      Provider<BetterDeviceComparationKtorService> apiProvider) {
    return new BetterDeviceComparationApiRepository(apiProvider);
  }

  @Override
  public BetterDeviceComparationApiRepository get() {
    return provideInstance(apiProvider);
  }
}
