/*
 * Dagger factory for MediaLoginProvider that holds providers for a ServerRepository and an
 * AppInfoProvider and resolves both only when get() is called. Each call therefore builds a fresh
 * login provider from current instances. create() is a static alias for the constructor, and
 * createInstance builds the provider directly from resolved dependencies.
 */
package app.network.di;

import app.storage.AppInfoProvider;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerConfigFactory implements Factory<MediaLoginProvider> {
   private final Provider<ServerRepository> serverRepositoryProvider;

   private final Provider<AppInfoProvider> appInfoProvider;

   public ServerConfigFactory(Provider<ServerRepository> serverRepositoryProvider,
                              Provider<AppInfoProvider> appInfoProvider) {
      this.serverRepositoryProvider = serverRepositoryProvider;
      this.appInfoProvider = appInfoProvider;
   }

   public static ServerConfigFactory create(Provider<ServerRepository> serverRepositoryProvider,
                                            Provider<AppInfoProvider> appInfoProvider) {
      return new ServerConfigFactory(serverRepositoryProvider, appInfoProvider);
   }

   public static MediaLoginProvider createInstance(ServerRepository serverRepository,AppInfoProvider appInfo)
   {
      return new MediaLoginProvider(serverRepository, appInfo);
   }

   @Override
   public MediaLoginProvider get() {
      // The server repository is fetched before the app info, and both are fetched again on every
      // call.
      return createInstance(serverRepositoryProvider.get(), appInfoProvider.get());
   }
}
