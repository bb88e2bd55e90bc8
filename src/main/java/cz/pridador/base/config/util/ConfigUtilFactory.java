package cz.pridador.base.config.util;

import dagger.internal.Factory;

import com.russhwolf.settings.Settings;

import javax.inject.Provider;

public final class ConfigUtilFactory implements Factory<FetchStatusStore> {
  private final Provider<Settings.Factory> provider;

  public ConfigUtilFactory(Provider<Settings.Factory> provider) {
    this.provider = provider;
  }

  public static ConfigUtilFactory create(Provider<Settings.Factory> provider) {
    return new ConfigUtilFactory(provider);
  }

  /**
   * Passes the provider unresolved, so no Settings.Factory is fetched here; each call
   * makes a new store.
   */
  public static FetchStatusStore provide(Provider<Settings.Factory> provider) {
    return new FetchStatusStore(provider);
  }

  @Override
  public FetchStatusStore get() {
    return provide(provider);
  }
}
