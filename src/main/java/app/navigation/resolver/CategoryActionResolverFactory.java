/*
 * Builds a CategoryActionResolver around a CatalogNavigation for Dagger; the navigation is fetched
 * from its provider on each get, and newInstance lets callers build one from a navigation they
 * already hold.
 */
package app.navigation.resolver;

import navigation.catalog.CatalogNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryActionResolverFactory implements Factory<CategoryActionResolver> {
  /**
   * Any provider of a CatalogNavigation subtype is accepted; it is never read before get.
   */
  private final Provider<? extends CatalogNavigation> listNavigationRouterProvider;

  public CategoryActionResolverFactory(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    this.listNavigationRouterProvider = listNavigationRouterProvider;
  }

  @Override
  public CategoryActionResolver get() {
    return newInstance(listNavigationRouterProvider.get());
  }

  public static CategoryActionResolverFactory create(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    return new CategoryActionResolverFactory(listNavigationRouterProvider);
  }

  public static CategoryActionResolver newInstance(CatalogNavigation listNavigationRouter) {
    return new CategoryActionResolver(listNavigationRouter);
  }
}
