package app.network.di;

import app.storage.AppInfoProvider;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import hu.f_2;

import wu.a_2;

/**
 * Both providers are resolved on every get(), the server repository first and then the app info.
 */
public final class ServerConfigFactory implements f_2<MediaLoginProvider> {
   private final a_2<ServerRepository> serverRepositoryProvider;

   private final a_2<AppInfoProvider> appInfoProvider;

   public ServerConfigFactory(a_2<ServerRepository> serverRepositoryProvider,
                              a_2<AppInfoProvider> appInfoProvider) {
      this.serverRepositoryProvider = serverRepositoryProvider;
      this.appInfoProvider = appInfoProvider;
   }

   public static ServerConfigFactory create(a_2<ServerRepository> serverRepositoryProvider,
                                            a_2<AppInfoProvider> appInfoProvider) {
      return new ServerConfigFactory(serverRepositoryProvider, appInfoProvider);
   }

   /**
    * Static path for callers that already hold both dependencies. No provider is consulted.
    */
   public static MediaLoginProvider createInstance(ServerRepository serverRepository,AppInfoProvider appInfo)
   {
      return new MediaLoginProvider(serverRepository, appInfo);
   }

   @Override
   public MediaLoginProvider get() {
      return createInstance(serverRepositoryProvider.get(), appInfoProvider.get());
   }
}
