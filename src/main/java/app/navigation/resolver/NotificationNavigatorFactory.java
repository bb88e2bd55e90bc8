/*
 * Builds a NotificationNavigator around a CatalogNavigation for Dagger. Each get pulls the
 * navigation from its provider and wraps it in a new navigator; create returns a fresh factory
 * rather than a shared one.
 */
package app.navigation.resolver;

import navigation.catalog.CatalogNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationNavigatorFactory implements Factory<NotificationNavigator> {
  private final Provider<? extends CatalogNavigation> listNavigationRouterProvider;

  public NotificationNavigatorFactory(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    this.listNavigationRouterProvider = listNavigationRouterProvider;
  }

  @Override
  public NotificationNavigator get() {
    // The provider is queried here, so a provider failure surfaces on get, not at factory
    // creation.
    return newInstance(listNavigationRouterProvider.get());
  }

  public static NotificationNavigatorFactory create(Provider<? extends CatalogNavigation> listNavigationRouterProvider) {
    return new NotificationNavigatorFactory(listNavigationRouterProvider);
  }

  public static NotificationNavigator newInstance(CatalogNavigation listNavigationRouter) {
    return new NotificationNavigator(listNavigationRouter);
  }
}
