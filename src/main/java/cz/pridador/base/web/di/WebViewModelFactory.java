/*
 * Dagger factory that produces a ViewModelCreator by passing five resolved dependencies to
 * WebModule.providesWebViewModel: a URL connector, a web navigation router, web navigation, a
 * navigation action resolver and a server repository. Each get() resolves every provider afresh
 * and calls the module method again. checkNotNullFromProvides turns a null result into a
 * NullPointerException.
 */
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

public final class WebViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<UrlConnector> urlConnectorProvider;

  private final Provider<WebNavigationRouter> webNavigationRouterProvider;

  private final Provider<WebNavigation> webNavigationProvider;

  private final Provider<NavigationActionResolver> navigationActionResolverProvider;

  /**
   * Named for server config but typed as ServerRepository; it fills the serverRepository parameter
   * of newInstance.
   */
  private final Provider<ServerRepository> serverConfigProvider;

  /**
   * Providers are stored as given, with no null checks, so a null provider fails only later,
   * inside get().
   */
  public WebViewModelFactory(Provider<UrlConnector> urlConnectorProvider,
      Provider<WebNavigationRouter> webNavigationRouterProvider, Provider<WebNavigation> webNavigationProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider,
      Provider<ServerRepository> serverConfigProvider) {
    this.urlConnectorProvider = urlConnectorProvider;
    this.webNavigationRouterProvider = webNavigationRouterProvider;
    this.webNavigationProvider = webNavigationProvider;
    this.navigationActionResolverProvider = navigationActionResolverProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  public static WebViewModelFactory create(Provider<UrlConnector> urlConnectorProvider,
      Provider<WebNavigationRouter> webNavigationRouterProvider, Provider<WebNavigation> webNavigationProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider,
      Provider<ServerRepository> serverConfigProvider) {
    // Only stores the five providers; nothing is resolved until get() is called.
    return new WebViewModelFactory(urlConnectorProvider, webNavigationRouterProvider, webNavigationProvider, navigationActionResolverProvider, serverConfigProvider);
  }

  /**
   * Usable without providers; the arguments go straight to the module method with no checks except
   * the null test on its result.
   */
  public static ViewModelCreator<?> newInstance(UrlConnector urlConnector,
      WebNavigationRouter webNavigationRouter, WebNavigation webNavigation,
      NavigationActionResolver navigationActionResolver, ServerRepository serverRepository) {
    return Preconditions.checkNotNullFromProvides(WebModule.providesWebViewModel(urlConnector, webNavigationRouter, webNavigation, navigationActionResolver, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The order must follow providesWebViewModel's parameters.
    return newInstance(urlConnectorProvider.get(), webNavigationRouterProvider.get(), webNavigationProvider.get(), navigationActionResolverProvider.get(), serverConfigProvider.get());
  }
}
