package cz.pridador.catalog.detail.misc.repository.devicecomparation;

import cz.pridador.catalog.detail.misc.api.BetterDeviceComparationKtorService;

import hu.f_2;

import wu.a_2;

public final class DeviceComparationRepositoryFactory implements
    f_2<BetterDeviceComparationApiRepository> {
  private final a_2<BetterDeviceComparationKtorService> apiProvider;

  public DeviceComparationRepositoryFactory(
      a_2<BetterDeviceComparationKtorService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static DeviceComparationRepositoryFactory create(
      a_2<BetterDeviceComparationKtorService> apiProvider) {
    return new DeviceComparationRepositoryFactory(apiProvider);
  }

  /**
   * The apiProvider wrapper itself goes to the repository, not the result of its get(), so no
   * service instance is resolved when the repository is built.
   */
  public static BetterDeviceComparationApiRepository provideInstance(
      a_2<BetterDeviceComparationKtorService> apiProvider) {
    return new BetterDeviceComparationApiRepository(apiProvider);
  }

  @Override
  public BetterDeviceComparationApiRepository get() {
    // Builds a new repository on every call. Nothing here keeps the instance.
    return provideInstance(apiProvider);
  }
}
