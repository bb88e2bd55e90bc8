/*
 * Dagger factory for WebViewActionResolver: get asks the router provider for a router on each call
 * and hands it to newInstance, which constructs a new resolver every time, so no resolver is
 * shared between calls.
 */
package cz.pridador.base.web.navigation.resolver;

import dagger.internal.Factory;
import javax.inject.Provider;
import web.WebNavigationRouter;

public final class WebViewActionResolverFactory implements Factory<WebViewActionResolver> {
  private final Provider<? extends WebNavigationRouter> webNavigationRouterProvider;

  public WebViewActionResolverFactory(Provider<? extends WebNavigationRouter> webNavigationRouterProvider) {
    this.webNavigationRouterProvider = webNavigationRouterProvider;
  }

  @Override
  public WebViewActionResolver get() {
    return newInstance(webNavigationRouterProvider.get());
  }

  /**
   * Only wraps the provider, so no router is requested until get runs.
   */
  public static WebViewActionResolverFactory create(Provider<? extends WebNavigationRouter> webNavigationRouterProvider) {
    return new WebViewActionResolverFactory(webNavigationRouterProvider);
  }

  public static WebViewActionResolver newInstance(WebNavigationRouter webNavigationRouter) {
    return new WebViewActionResolver(webNavigationRouter);
  }
}
