/*
 * Builds a SearchActionResolver over a CatalogNavigation for Dagger; get forwards the provider's
 * current navigation to newInstance and returns a new resolver each time, never a shared one.
 */
package app.navigation.resolver;

import navigation.catalog.CatalogNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchActionResolverFactory implements Factory<SearchActionResolver> {
  /**
   * Accepts a provider of any CatalogNavigation subtype; it is stored untouched until get reads
   * it.
   */
  private final Provider<? extends CatalogNavigation> listNavigationRouterProvider;

  public SearchActionResolverFactory(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    this.listNavigationRouterProvider = listNavigationRouterProvider;
  }

  @Override
  public SearchActionResolver get() {
    return newInstance(listNavigationRouterProvider.get());
  }

  public static SearchActionResolverFactory create(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    return new SearchActionResolverFactory(listNavigationRouterProvider);
  }

  public static SearchActionResolver newInstance(CatalogNavigation listNavigationRouter) {
    return new SearchActionResolver(listNavigationRouter);
  }
}
