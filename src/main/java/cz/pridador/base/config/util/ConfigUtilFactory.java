package cz.pridador.base.config.util;

import hu.f_2;

import settings.SettingsStore;

import wu.a_2;

public final class ConfigUtilFactory implements f_2<FetchStatusStore> {
  private final a_2<SettingsStore.SettingsFactory> provider;

  public ConfigUtilFactory(a_2<SettingsStore.SettingsFactory> provider) {
    this.provider = provider;
  }

  public static ConfigUtilFactory create(a_2<SettingsStore.SettingsFactory> provider) {
    return new ConfigUtilFactory(provider);
  }

  /**
   * Passes the provider unresolved, so no SettingsStore.SettingsFactory is fetched here; each call
   * makes a new store.
   */
  public static FetchStatusStore provide(a_2<SettingsStore.SettingsFactory> provider) {
    return new FetchStatusStore(provider);
  }

  @Override
  public FetchStatusStore get() {
    return provide(provider);
  }
}
