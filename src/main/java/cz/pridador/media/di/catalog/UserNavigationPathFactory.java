/*
 * Supplies a Meta value by resolving a ServerRepository from its Provider on each get() and
 * passing it to the static CatalogModule.provideUserNavigationPath.
 */
package cz.pridador.media.di.catalog;

import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.utils.navigation.model.data.Meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserNavigationPathFactory implements Factory<Meta> {
  /**
   * Only read in get(), so the ServerRepository is resolved per request rather than when the
   * factory is built.
   */
  private final Provider<ServerRepository> serverConfigProvider;

  public UserNavigationPathFactory(Provider<ServerRepository> serverConfigProvider) {
    this.serverConfigProvider = serverConfigProvider;
  }

  public static UserNavigationPathFactory create(
      Provider<ServerRepository> serverConfigProvider) {
    return new UserNavigationPathFactory(serverConfigProvider);
  }

  public static Meta provideUserNavigationPath(ServerRepository serverConfig) {
    // Throws NullPointerException if the module returns no Meta.
    return Preconditions.checkNotNullFromProvides(CatalogModule.provideUserNavigationPath(serverConfig));
  }

  @Override
  public Meta get() {
    return provideUserNavigationPath(serverConfigProvider.get());
  }
}
