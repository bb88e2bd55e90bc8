/*
 * Supplies Dagger with the ViewModelCreator for the GDPR info screen. It takes five dependencies:
 * the setup API repository, a UrlConnector, a NavigationActionResolver, a WebNavigationRouter and
 * a ServerRepository. get() resolves all five providers and passes them to
 * SetupModule.provideGdprInfoViewModel through proxyProvideGdprInfoViewModel. That method rejects
 * a null result via Preconditions.checkNotNullFromProvides. create() and the constructor only
 * store the providers and resolve nothing.
 */
package cz.pridador.base.setup.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import cz.pridador.base.setup.repository.SetupApiRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import web.WebNavigationRouter;

import web.url.UrlConnector;

import javax.inject.Provider;

/**
 * Each provider field feeds the parameter of the same position in
 * SetupModule.provideGdprInfoViewModel, so reordering the fields or arguments without reordering
 * that call would pass dependencies to the wrong parameters wherever types coincide.
 */
public final class GdprInfoViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<SetupApiRepository> setupRepositoryProvider;

  private final Provider<UrlConnector> webRepositoryProvider;

  private final Provider<NavigationActionResolver> actionNavigationRouterProvider;

  private final Provider<WebNavigationRouter> webNavigationRouterProvider;

  private final Provider<ServerRepository> serverConfigRepositoryProvider;

  public GdprInfoViewModelFactory(Provider<SetupApiRepository> setupRepositoryProvider,
      Provider<UrlConnector> webRepositoryProvider,
      Provider<NavigationActionResolver> actionNavigationRouterProvider,
      Provider<WebNavigationRouter> webNavigationRouterProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider) {
    this.setupRepositoryProvider = setupRepositoryProvider;
    this.webRepositoryProvider = webRepositoryProvider;
    this.actionNavigationRouterProvider = actionNavigationRouterProvider;
    this.webNavigationRouterProvider = webNavigationRouterProvider;
    this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // All five providers are resolved on every call, in the order written, before SetupModule is
    // reached. A failure in any of them stops the later ones from being asked for, and no view
    // model creator is built.
    return proxyProvideGdprInfoViewModel(setupRepositoryProvider.get(), webRepositoryProvider.get(), actionNavigationRouterProvider.get(), webNavigationRouterProvider.get(), serverConfigRepositoryProvider.get());
  }

  public static GdprInfoViewModelFactory create(
      Provider<SetupApiRepository> setupRepositoryProvider,
      Provider<UrlConnector> webRepositoryProvider,
      Provider<NavigationActionResolver> actionNavigationRouterProvider,
      Provider<WebNavigationRouter> webNavigationRouterProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider) {
    return new GdprInfoViewModelFactory(setupRepositoryProvider, webRepositoryProvider, actionNavigationRouterProvider, webNavigationRouterProvider, serverConfigRepositoryProvider);
  }

  public static ViewModelCreator<?> proxyProvideGdprInfoViewModel(
      SetupApiRepository setupRepository, UrlConnector webRepository,
      NavigationActionResolver actionNavigationRouter, WebNavigationRouter webNavigationRouter,
      ServerRepository serverConfigRepository) {
    // The static form lets code that already holds all five objects get a checked ViewModelCreator
    // without building this factory.
    return Preconditions.checkNotNullFromProvides(SetupModule.provideGdprInfoViewModel(setupRepository, webRepository, actionNavigationRouter, webNavigationRouter, serverConfigRepository));
  }
}
