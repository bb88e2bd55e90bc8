package cz.pridador.media.di.catalog;

import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.utils.navigation.model.data.Meta;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * Builds Meta from the server repository through a static CatalogModule call, so no module
 * instance is held.
 */
public final class UserNavigationPathFactory implements f_2<Meta> {
  private final a_2<ServerRepository> serverConfigProvider;

  public UserNavigationPathFactory(a_2<ServerRepository> serverConfigProvider) {
    this.serverConfigProvider = serverConfigProvider;
  }

  public static UserNavigationPathFactory create(
      a_2<ServerRepository> serverConfigProvider) {
    return new UserNavigationPathFactory(serverConfigProvider);
  }

  public static Meta provideUserNavigationPath(ServerRepository serverConfig) {
    return i_2.d(CatalogModule.provideUserNavigationPath(serverConfig));
  }

  @Override
  public Meta get() {
    // The repository is resolved on each get(), and Meta is recomputed every time.
    return provideUserNavigationPath(serverConfigProvider.get());
  }
}
