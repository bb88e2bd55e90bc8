/*
 * Supplies Dagger with CountrySettingsMenuLocalRepository objects built from a CountryRepository
 * and a DeviceProvider. create() wraps the two providers without resolving them. get() resolves
 * them in field order and passes both to the static newInstance, which builds the repository.
 */
package cz.pridador.base.settings.repository.country;

import app.google.DeviceProvider;

import country.CountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountrySettingsRepositoryFactory implements Factory<CountrySettingsMenuLocalRepository> {
  private final Provider<CountryRepository> countryRepositoryProvider;

  /**
   * The name reads Provider of DeviceProvider, because the injected dependency type is itself
   * called DeviceProvider.
   */
  private final Provider<DeviceProvider> deviceProviderProvider;

  public CountrySettingsRepositoryFactory(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DeviceProvider> deviceProviderProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.deviceProviderProvider = deviceProviderProvider;
  }

  @Override
  public CountrySettingsMenuLocalRepository get() {
    // Java evaluates the arguments left to right, so the country repository is obtained before the
    // device provider; if the first get() throws, the second is never asked for.
    return newInstance(countryRepositoryProvider.get(), deviceProviderProvider.get());
  }

  public static CountrySettingsRepositoryFactory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DeviceProvider> deviceProviderProvider) {
    return new CountrySettingsRepositoryFactory(countryRepositoryProvider, deviceProviderProvider);
  }

  public static CountrySettingsMenuLocalRepository newInstance(
      CountryRepository countryRepository, DeviceProvider deviceProvider) {
    return new CountrySettingsMenuLocalRepository(countryRepository, deviceProvider);
  }
}
