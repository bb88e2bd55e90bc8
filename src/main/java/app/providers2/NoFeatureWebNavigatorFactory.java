/*
 * Builds a NoFeatureWebNavigator around a WebNavigationRouter for Dagger; the router is taken from
 * its provider on every get, so each navigator is new and holds the router current at that call.
 */
package app.providers2;

import dagger.internal.Factory;
import javax.inject.Provider;
import web.WebNavigationRouter;

public final class NoFeatureWebNavigatorFactory implements Factory<NoFeatureWebNavigator> {
  private final Provider<? extends WebNavigationRouter> webNavigationRouterProvider;

  public NoFeatureWebNavigatorFactory(Provider<? extends WebNavigationRouter> webNavigationRouterProvider) {
    this.webNavigationRouterProvider = webNavigationRouterProvider;
  }

  @Override
  public NoFeatureWebNavigator get() {
    return newInstance(webNavigationRouterProvider.get());
  }

  public static NoFeatureWebNavigatorFactory create(Provider<? extends WebNavigationRouter> webNavigationRouterProvider) {
    return new NoFeatureWebNavigatorFactory(webNavigationRouterProvider);
  }

  /**
   * Builds the navigator straight from a router, without a provider.
   */
  public static NoFeatureWebNavigator newInstance(WebNavigationRouter webNavigationRouter) {
    return new NoFeatureWebNavigator(webNavigationRouter);
  }
}
