package cz.pridador.base.settings.repository.country;

import app.google.DeviceProvider;

import country.CountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields a fresh CountrySettingsMenuLocalRepository per get(). The CountryRepository and
 * DeviceProvider are fetched from their providers each time, so their own bindings decide whether
 * instances are shared.
 */
public final class CountrySettingsRepositoryFactory implements Factory<CountrySettingsMenuLocalRepository> {
  private final Provider<CountryRepository> countrySettingsProvider;

  private final Provider<DeviceProvider> countryProvider;

  public CountrySettingsRepositoryFactory(
      Provider<CountryRepository> countrySettingsProvider,
      Provider<DeviceProvider> countryProvider) {
    this.countrySettingsProvider = countrySettingsProvider;
    this.countryProvider = countryProvider;
  }

  @Override
  public CountrySettingsMenuLocalRepository get() {
    return newInstance(countrySettingsProvider.get(), countryProvider.get());
  }

  public static CountrySettingsRepositoryFactory create(
      Provider<CountryRepository> countrySettingsProvider,
      Provider<DeviceProvider> countryProvider) {
    return new CountrySettingsRepositoryFactory(countrySettingsProvider, countryProvider);
  }

  /**
   * Argument order mirrors the constructor: country repository first, device provider second.
   */
  public static CountrySettingsMenuLocalRepository newInstance(
      CountryRepository countrySettingsProvider, DeviceProvider countryProvider) {
    return new CountrySettingsMenuLocalRepository(countrySettingsProvider, countryProvider);
  }
}
