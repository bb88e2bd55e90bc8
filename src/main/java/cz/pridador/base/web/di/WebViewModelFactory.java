package cz.pridador.base.web.di;

import app.navigation.resolve.NavigationActionResolver;
import app.webinfo.WebNavigation;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import web.WebNavigationRouter;

import web.url.UrlConnector;

import javax.inject.Provider;

/**
 * Obtains the web view model creator through WebModule. Every get() resolves all five providers
 * again and returns whatever providesWebViewModel yields.
 */
public final class WebViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<UrlConnector> navProvider;

  private final Provider<WebNavigationRouter> stateProvider;

  private final Provider<WebNavigation> routerProvider;

  private final Provider<NavigationActionResolver> networkProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  public WebViewModelFactory(Provider<UrlConnector> navProvider,
      Provider<WebNavigationRouter> stateProvider, Provider<WebNavigation> routerProvider,
      Provider<NavigationActionResolver> networkProvider,
      Provider<ServerRepository> serverConfigProvider) {
    this.navProvider = navProvider;
    this.stateProvider = stateProvider;
    this.routerProvider = routerProvider;
    this.networkProvider = networkProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  public static WebViewModelFactory create(Provider<UrlConnector> navProvider,
      Provider<WebNavigationRouter> stateProvider, Provider<WebNavigation> routerProvider,
      Provider<NavigationActionResolver> networkProvider,
      Provider<ServerRepository> serverConfigProvider) {
    return new WebViewModelFactory(navProvider, stateProvider, routerProvider, networkProvider, serverConfigProvider);
  }

  public static ViewModelCreator<?> newInstance(UrlConnector urlConnector,
      WebNavigationRouter webNavigationRouter, WebNavigation webNavigation,
      NavigationActionResolver navigationActionResolver, ServerRepository serverRepository) {
    return Preconditions.checkNotNullFromProvides(WebModule.providesWebViewModel(urlConnector, webNavigationRouter, webNavigation, navigationActionResolver, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Match arguments by type, not field name: navProvider yields the UrlConnector, stateProvider
    // the WebNavigationRouter, routerProvider the WebNavigation and networkProvider the action
    // resolver. The order must follow providesWebViewModel's parameters.
    return newInstance(navProvider.get(), stateProvider.get(), routerProvider.get(), networkProvider.get(), serverConfigProvider.get());
  }
}
