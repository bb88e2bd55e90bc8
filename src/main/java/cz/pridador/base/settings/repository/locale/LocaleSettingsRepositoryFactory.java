/*
 * Supplies Dagger with LocaleLocalRepository objects built from an AppInfoProvider, a
 * UserLocaleProvider and a UserRepository. The constructor and create() just keep the three
 * providers. get() pulls one value from each and hands all three to newInstance, which calls the
 * repository constructor with the same argument order.
 */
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
  private final Provider<AppInfoProvider> appInfoProviderProvider;

  private final Provider<UserLocaleProvider> userLocaleProviderProvider;

  /**
   * The wildcards accept a UserRepository of any type arguments, so the factory does not fix which
   * user or key types the repository works with.
   */
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  public LocaleSettingsRepositoryFactory(Provider<AppInfoProvider> appInfoProviderProvider,
      Provider<UserLocaleProvider> userLocaleProviderProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider) {
    this.appInfoProviderProvider = appInfoProviderProvider;
    this.userLocaleProviderProvider = userLocaleProviderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LocaleLocalRepository get() {
    // If any provider throws, the providers after it in this argument list are never resolved and
    // no repository is built.
    return newInstance(appInfoProviderProvider.get(), userLocaleProviderProvider.get(), userRepositoryProvider.get());
  }

  public static LocaleSettingsRepositoryFactory create(Provider<AppInfoProvider> appInfoProviderProvider,
      Provider<UserLocaleProvider> userLocaleProviderProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider) {
    return new LocaleSettingsRepositoryFactory(appInfoProviderProvider, userLocaleProviderProvider, userRepositoryProvider);
  }

  public static LocaleLocalRepository newInstance(AppInfoProvider appInfoProvider,
      UserLocaleProvider userLocaleProvider, UserRepository<?, ?> userRepository) {
    return new LocaleLocalRepository(appInfoProvider, userLocaleProvider, userRepository);
  }
}
