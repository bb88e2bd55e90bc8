package cz.pridador.base.debug.repository;

import cz.pridador.base.serverconfig.repository.ServerSettingsRepository;

import hu.f_2;
import wu.a_2;

public final class DebugServerConfigProvider implements f_2<ServerListLocalRepository> {
  private final a_2<ServerSettingsRepository> serverConfigProvider;

  public DebugServerConfigProvider(a_2<ServerSettingsRepository> serverConfigProvider) {
    this.serverConfigProvider = serverConfigProvider;
  }

  /**
   * Resolves the server settings repository on each call; the returned ServerListLocalRepository
   * is new every time and holds that repository.
   */
  @Override
  public ServerListLocalRepository get() {
    return newInstance(serverConfigProvider.get());
  }

  public static DebugServerConfigProvider create(
      a_2<ServerSettingsRepository> serverConfigProvider) {
    return new DebugServerConfigProvider(serverConfigProvider);
  }

  public static ServerListLocalRepository newInstance(
      ServerSettingsRepository serverSettingsRepository) {
    return new ServerListLocalRepository(serverSettingsRepository);
  }
}
