package cz.pridador.base.auth.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider.SettingsProviderFactory;

import hu.f_2;

import wu.a_2;

public final class AuthStorageFactory implements f_2<FingerprintSettingsStore> {
  private final a_2<SettingsProviderFactory> provider;

  public AuthStorageFactory(a_2<SettingsProviderFactory> provider) {
    this.provider = provider;
  }

  public static AuthStorageFactory create(a_2<SettingsProviderFactory> provider) {
    return new AuthStorageFactory(provider);
  }

  /**
   * Hands the factory itself to the store, not a settings provider made from it; each call yields
   * a new store.
   */
  public static FingerprintSettingsStore provide(SettingsProviderFactory providerFactory) {
    return new FingerprintSettingsStore(providerFactory);
  }

  @Override
  public FingerprintSettingsStore get() {
    return provide(provider.get());
  }
}
