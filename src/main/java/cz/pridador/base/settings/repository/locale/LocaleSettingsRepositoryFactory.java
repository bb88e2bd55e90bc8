package cz.pridador.base.settings.repository.locale;

import app.settings4.UserLocaleProvider;

import app.storage.AppInfoProvider;

import dagger.internal.Factory;

import user.UserRepository;

import javax.inject.Provider;

/**
 * Creates a new LocaleLocalRepository per get() from three providers, resolved in constructor
 * order: app info, user locale, then user repository.
 */
public final class LocaleSettingsRepositoryFactory implements Factory<LocaleLocalRepository> {
  private final Provider<AppInfoProvider> localeProvider;

  private final Provider<UserLocaleProvider> regionProvider;

  /**
   * Both type arguments of the user repository are wildcards, and newInstance passes the value on
   * without narrowing them.
   */
  private final Provider<UserRepository<?, ?>> translationProvider;

  public LocaleSettingsRepositoryFactory(Provider<AppInfoProvider> localeProvider,
      Provider<UserLocaleProvider> regionProvider,
      Provider<UserRepository<?, ?>> translationProvider) {
    this.localeProvider = localeProvider;
    this.regionProvider = regionProvider;
    this.translationProvider = translationProvider;
  }

  @Override
  public LocaleLocalRepository get() {
    return newInstance(localeProvider.get(), regionProvider.get(), translationProvider.get());
  }

  public static LocaleSettingsRepositoryFactory create(Provider<AppInfoProvider> localeProvider,
      Provider<UserLocaleProvider> regionProvider,
      Provider<UserRepository<?, ?>> translationProvider) {
    return new LocaleSettingsRepositoryFactory(localeProvider, regionProvider, translationProvider);
  }

  public static LocaleLocalRepository newInstance(AppInfoProvider localeProvider,
      UserLocaleProvider regionProvider, UserRepository<?, ?> translationProvider) {
    return new LocaleLocalRepository(localeProvider, regionProvider, translationProvider);
  }
}
