/*
 * Supplies Dagger with AboutRepository objects built from a WebNavigationRouter and a
 * ServerRepository. create() only stores the two providers; neither is asked for a value until
 * get() runs. get() then resolves the router first and the server repository second, and passes
 * both to newInstance, which is the one place the AboutRepository constructor is called.
 */
package cz.pridador.base.settings.repository.about;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;

import web.WebNavigationRouter;

import javax.inject.Provider;

public final class AboutSettingsRepositoryFactory implements Factory<AboutRepository> {
  private final Provider<WebNavigationRouter> webNavigationRouterProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  public AboutSettingsRepositoryFactory(
      Provider<WebNavigationRouter> webNavigationRouterProvider,
      Provider<ServerRepository> serverConfigProvider) {
    this.webNavigationRouterProvider = webNavigationRouterProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public AboutRepository get() {
    // Both providers are resolved again on every call, so each returned repository is a new object
    // whose dependencies are whatever the providers hand out at that moment.
    return newInstance(webNavigationRouterProvider.get(), serverConfigProvider.get());
  }

  public static AboutSettingsRepositoryFactory create(
      Provider<WebNavigationRouter> webNavigationRouterProvider,
      Provider<ServerRepository> serverConfigProvider) {
    return new AboutSettingsRepositoryFactory(webNavigationRouterProvider, serverConfigProvider);
  }

  public static AboutRepository newInstance(WebNavigationRouter webNavigationRouter,
      ServerRepository serverRepository) {
    // Being static, this lets code that already holds both dependencies build a repository without
    // going through providers.
    return new AboutRepository(webNavigationRouter, serverRepository);
  }
}
