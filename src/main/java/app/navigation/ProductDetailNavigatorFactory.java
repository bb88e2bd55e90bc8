/*
 * Builds a ProductDetailNavigator around an AnalyticsTracker for Dagger; get reads the tracker
 * provider each time and passes the result to newInstance, so two calls yield two navigators.
 */
package app.navigation;

import app.analytics2.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductDetailNavigatorFactory implements Factory<ProductDetailNavigator> {
  /**
   * Though named after a navigation router, this provider yields an AnalyticsTracker or a subtype
   * of it.
   */
  private final Provider<? extends AnalyticsTracker> analyticsNavigationRouterProvider;

  public ProductDetailNavigatorFactory(Provider<? extends AnalyticsTracker> analyticsNavigationRouterProvider) {
    this.analyticsNavigationRouterProvider = analyticsNavigationRouterProvider;
  }

  @Override
  public ProductDetailNavigator get() {
    return newInstance(analyticsNavigationRouterProvider.get());
  }

  public static ProductDetailNavigatorFactory create(Provider<? extends AnalyticsTracker> analyticsNavigationRouterProvider) {
    return new ProductDetailNavigatorFactory(analyticsNavigationRouterProvider);
  }

  public static ProductDetailNavigator newInstance(AnalyticsTracker analyticsNavigationRouter) {
    return new ProductDetailNavigator(analyticsNavigationRouter);
  }
}
