/*
 * Builds a PackActionHandler over a CatalogNavigation for Dagger; create stores the provider, and
 * get reads it once per call and passes the navigation to newInstance, which calls the handler's
 * constructor.
 */
package app.navigation.resolver;

import navigation.catalog.CatalogNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackActionHandlerFactory implements Factory<PackActionHandler> {
  private final Provider<? extends CatalogNavigation> listNavigationRouterProvider;

  public PackActionHandlerFactory(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    this.listNavigationRouterProvider = listNavigationRouterProvider;
  }

  @Override
  public PackActionHandler get() {
    // No caching: every call yields a new handler, even when the provider returns the same
    // navigation.
    return newInstance(listNavigationRouterProvider.get());
  }

  public static PackActionHandlerFactory create(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    return new PackActionHandlerFactory(listNavigationRouterProvider);
  }

  public static PackActionHandler newInstance(CatalogNavigation listNavigationRouter) {
    return new PackActionHandler(listNavigationRouter);
  }
}
