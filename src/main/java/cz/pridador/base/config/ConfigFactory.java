/*
 * Builds a RemoteConfig and hands it the FetchStatusStore provider itself rather than a resolved
 * store, so RemoteConfig decides when the store is obtained.
 */
package cz.pridador.base.config;

import cz.pridador.base.config.util.FetchStatusStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<RemoteConfig> {
  private final Provider<FetchStatusStore> provider;

  public ConfigFactory(Provider<FetchStatusStore> provider) {
    this.provider = provider;
  }

  public static ConfigFactory create(Provider<FetchStatusStore> provider) {
    return new ConfigFactory(provider);
  }

  public static RemoteConfig provide(Provider<FetchStatusStore> statusProvider) {
    return new RemoteConfig(statusProvider);
  }

  @Override
  public RemoteConfig get() {
    // Each call creates a new RemoteConfig.
    return provide(provider);
  }
}
