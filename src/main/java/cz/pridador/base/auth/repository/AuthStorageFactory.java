/*
 * Constructs a FingerprintSettingsStore around a SettingsProviderFactory resolved from the held
 * provider, and returns a new store on every get().
 */
package cz.pridador.base.auth.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider.SettingsProviderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthStorageFactory implements Factory<FingerprintSettingsStore> {
  private final Provider<SettingsProviderFactory> provider;

  public AuthStorageFactory(Provider<SettingsProviderFactory> provider) {
    this.provider = provider;
  }

  public static AuthStorageFactory create(Provider<SettingsProviderFactory> provider) {
    return new AuthStorageFactory(provider);
  }

  /**
   * Callers can use this without a provider by passing a SettingsProviderFactory directly.
   */
  public static FingerprintSettingsStore provide(SettingsProviderFactory providerFactory) {
    return new FingerprintSettingsStore(providerFactory);
  }

  @Override
  public FingerprintSettingsStore get() {
    return provide(provider.get());
  }
}
