/*
 * Builds a HomepageNotificationResolver around a CatalogHomepageNavigationRouter for Dagger. The
 * router is taken from its provider only when get runs, not when the factory is created, so each
 * resolver gets whatever router the provider returns at that moment.
 */
package app.homepage.navigation;

import router.CatalogHomepageNavigationRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomepageNotificationResolverFactory implements Factory<HomepageNotificationResolver> {
  /**
   * The wildcard type lets a provider of any router subtype be passed in.
   */
  private final Provider<? extends CatalogHomepageNavigationRouter> cataloghomepageNavigationRouterProvider;

  public HomepageNotificationResolverFactory(Provider<? extends CatalogHomepageNavigationRouter> cataloghomepageNavigationRouterProvider) {
    this.cataloghomepageNavigationRouterProvider = cataloghomepageNavigationRouterProvider;
  }

  @Override
  public HomepageNotificationResolver get() {
    return newInstance(cataloghomepageNavigationRouterProvider.get());
  }

  public static HomepageNotificationResolverFactory create(Provider<? extends CatalogHomepageNavigationRouter> cataloghomepageNavigationRouterProvider) {
    return new HomepageNotificationResolverFactory(cataloghomepageNavigationRouterProvider);
  }

  public static HomepageNotificationResolver newInstance(CatalogHomepageNavigationRouter cataloghomepageNavigationRouter) {
    return new HomepageNotificationResolver(cataloghomepageNavigationRouter);
  }
}
