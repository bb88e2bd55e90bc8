/*
 * Builds a PackActionResolver over a CatalogNavigation for Dagger: the provider given to create is
 * kept and asked for the navigation only when get runs, producing one new resolver per call.
 */
package app.navigation.resolver;

import navigation.catalog.CatalogNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackActionResolverFactory implements Factory<PackActionResolver> {
  private final Provider<? extends CatalogNavigation> listNavigationRouterProvider;

  public PackActionResolverFactory(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    this.listNavigationRouterProvider = listNavigationRouterProvider;
  }

  @Override
  public PackActionResolver get() {
    return newInstance(listNavigationRouterProvider.get());
  }

  public static PackActionResolverFactory create(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    return new PackActionResolverFactory(listNavigationRouterProvider);
  }

  /**
   * Lets a caller with a navigation in hand build the resolver without a provider.
   */
  public static PackActionResolver newInstance(CatalogNavigation listNavigationRouter) {
    return new PackActionResolver(listNavigationRouter);
  }
}
