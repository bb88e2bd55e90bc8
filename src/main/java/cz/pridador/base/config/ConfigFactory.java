package cz.pridador.base.config;

import cz.pridador.base.config.util.FetchStatusStore;

import hu.f_2;

import wu.a_2;

public final class ConfigFactory implements f_2<RemoteConfig> {
  private final a_2<FetchStatusStore> provider;

  public ConfigFactory(a_2<FetchStatusStore> provider) {
    this.provider = provider;
  }

  public static ConfigFactory create(a_2<FetchStatusStore> provider) {
    return new ConfigFactory(provider);
  }

  /**
   * Takes the provider, not a store, so no FetchStatusStore is obtained while RemoteConfig is
   * built.
   */
  public static RemoteConfig provide(a_2<FetchStatusStore> statusProvider) {
    return new RemoteConfig(statusProvider);
  }

  @Override
  public RemoteConfig get() {
    return provide(provider);
  }
}
