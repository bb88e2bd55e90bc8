/*
 * Supplies ServerMsgSender instances through MusicFacadeModule: get resolves the ServerRepository
 * provider on every call and hands it to the module, so nothing is cached and each call yields a
 * new WebServiceConfig.
 */
package music;

import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.ws.ServerMsgSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicFacadeFactory implements Factory<ServerMsgSender> {
  private final MusicFacadeModule module;

  private final Provider<ServerRepository> serverRepositoryProvider;

  public MusicFacadeFactory(MusicFacadeModule module, Provider<ServerRepository> serverRepositoryProvider) {
    this.module = module;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public ServerMsgSender get() {
    return provideMusicWsFacade(module, serverRepositoryProvider.get());
  }

  public static MusicFacadeFactory create(MusicFacadeModule module, Provider<ServerRepository> serverRepositoryProvider) {
    return new MusicFacadeFactory(module, serverRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, instead of
   * passing the null on.
   */
  public static ServerMsgSender provideMusicWsFacade(MusicFacadeModule module, ServerRepository serverRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideMusicWSFacade(serverRepository));
  }
}
