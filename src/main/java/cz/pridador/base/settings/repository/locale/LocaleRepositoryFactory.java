/*
 * Turns a LocaleSettingsRepository and a DeviceProvider into a LocaleSettingsLocalRepository for
 * Dagger. create() and the constructor only hold the providers. get() resolves both and delegates
 * to newInstance, so code that already has the two objects can call newInstance directly and skip
 * the providers.
 */
package cz.pridador.base.settings.repository.locale;

import app.google.DeviceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps a LocaleSettingsRepository and a DeviceProvider into a new LocaleSettingsLocalRepository on each
 * get(); no instance is kept between calls.
 */
public final class LocaleRepositoryFactory implements Factory<LocaleSettingsLocalRepository> {
  private final Provider<LocaleSettingsRepository> localeRepositoryProvider;

  private final Provider<DeviceProvider> deviceProviderProvider;

  public LocaleRepositoryFactory(Provider<LocaleSettingsRepository> localeRepositoryProvider,
      Provider<DeviceProvider> deviceProviderProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.deviceProviderProvider = deviceProviderProvider;
  }

  @Override
  public LocaleSettingsLocalRepository get() {
    // The providers are consulted on every call; whether two calls share the same
    // LocaleSettingsRepository depends entirely on how that provider is bound.
    return newInstance(localeRepositoryProvider.get(), deviceProviderProvider.get());
  }

  public static LocaleRepositoryFactory create(Provider<LocaleSettingsRepository> localeRepositoryProvider,
      Provider<DeviceProvider> deviceProviderProvider) {
    return new LocaleRepositoryFactory(localeRepositoryProvider, deviceProviderProvider);
  }

  public static LocaleSettingsLocalRepository newInstance(LocaleSettingsRepository localeRepository,
      DeviceProvider deviceProvider) {
    // newInstance adds no checks, so it passes on any null it is given.
    return new LocaleSettingsLocalRepository(localeRepository, deviceProvider);
  }
}
