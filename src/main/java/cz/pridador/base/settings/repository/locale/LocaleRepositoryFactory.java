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

  private final Provider<DeviceProvider> translationProvider;

  public LocaleRepositoryFactory(Provider<LocaleSettingsRepository> localeRepositoryProvider,
      Provider<DeviceProvider> translationProvider) {
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.translationProvider = translationProvider;
  }

  @Override
  public LocaleSettingsLocalRepository get() {
    return newInstance(localeRepositoryProvider.get(), translationProvider.get());
  }

  public static LocaleRepositoryFactory create(Provider<LocaleSettingsRepository> localeRepositoryProvider,
      Provider<DeviceProvider> translationProvider) {
    return new LocaleRepositoryFactory(localeRepositoryProvider, translationProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it skips the providers entirely.
   */
  public static LocaleSettingsLocalRepository newInstance(LocaleSettingsRepository localeRepository,
      DeviceProvider translationProvider) {
    return new LocaleSettingsLocalRepository(localeRepository, translationProvider);
  }
}
