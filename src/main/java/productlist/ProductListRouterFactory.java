package productlist;

import app.analytics2.AnalyticsTracker;
import app.productlist.navigation.ProductListRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ProductListRouter, in the form the app component calls: create(provider).
 * Each get builds a new router with the tracker the provider gives at that moment.
 */
public final class ProductListRouterFactory implements Factory<ProductListRouter> {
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
