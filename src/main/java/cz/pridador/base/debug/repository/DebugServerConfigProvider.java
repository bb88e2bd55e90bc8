/*
 * Builds a ServerListLocalRepository around a ServerSettingsRepository obtained from a Provider.
 * create stores the Provider; each get() resolves it and passes the result to newInstance, which
 * constructs a new repository.
 */
package cz.pridador.base.debug.repository;

import cz.pridador.base.serverconfig.repository.ServerSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugServerConfigProvider implements Factory<ServerListLocalRepository> {
  private final Provider<ServerSettingsRepository> serverConfigProvider;

  public DebugServerConfigProvider(Provider<ServerSettingsRepository> serverConfigProvider) {
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public ServerListLocalRepository get() {
    // Resolving inside get(), not in the constructor, means the settings repository is requested
    // only when a list repository is actually needed.
    return newInstance(serverConfigProvider.get());
  }

  public static DebugServerConfigProvider create(
      Provider<ServerSettingsRepository> serverConfigProvider) {
    return new DebugServerConfigProvider(serverConfigProvider);
  }

  public static ServerListLocalRepository newInstance(
      ServerSettingsRepository serverSettingsRepository) {
    return new ServerListLocalRepository(serverSettingsRepository);
  }
}
