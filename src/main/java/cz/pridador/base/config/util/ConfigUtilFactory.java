package cz.pridador.base.config.util;

import dagger.internal.Factory;

import settings.SettingsStore;

import javax.inject.Provider;

public final class ConfigUtilFactory implements Factory<FetchStatusStore> {
  private final Provider<SettingsStore.SettingsFactory> provider;

  public ConfigUtilFactory(Provider<SettingsStore.SettingsFactory> provider) {
    this.provider = provider;
  }

  public static ConfigUtilFactory create(Provider<SettingsStore.SettingsFactory> provider) {
    return new ConfigUtilFactory(provider);
  }

  /**
   * Passes the provider unresolved, so no SettingsStore.SettingsFactory is fetched here; each call
   * makes a new store.
   */
  public static FetchStatusStore provide(Provider<SettingsStore.SettingsFactory> provider) {
    return new FetchStatusStore(provider);
  }

  @Override
  public FetchStatusStore get() {
    return provide(provider);
  }
}
