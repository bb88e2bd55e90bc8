/*
 * Builds a ProductListRouter around an AnalyticsTracker for Dagger; each get asks the provider for
 * the tracker and constructs a new router with it, while create only wraps the provider in a new
 * factory.
 */
package app.productlist.navigation;

import app.analytics2.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductListRouterFactory implements Factory<ProductListRouter> {
  /**
   * Despite its name, this provider supplies an AnalyticsTracker or a subtype.
   */
  private final Provider<? extends AnalyticsTracker> analyticsNavigationRouterProvider;

  public ProductListRouterFactory(Provider<? extends AnalyticsTracker> analyticsNavigationRouterProvider) {
    this.analyticsNavigationRouterProvider = analyticsNavigationRouterProvider;
  }

  @Override
  public ProductListRouter get() {
    return newInstance(analyticsNavigationRouterProvider.get());
  }

  public static ProductListRouterFactory create(Provider<? extends AnalyticsTracker> analyticsNavigationRouterProvider) {
    return new ProductListRouterFactory(analyticsNavigationRouterProvider);
  }

  public static ProductListRouter newInstance(AnalyticsTracker analyticsNavigationRouter) {
    return new ProductListRouter(analyticsNavigationRouter);
  }
}
