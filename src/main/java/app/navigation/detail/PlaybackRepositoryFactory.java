/*
 * Dagger factory for ProductNotificationResolver that keeps a navigation provider and resolves it
 * inside get(), so each call yields a new resolver built from the current ProductDetailNavigation.
 * create() wraps the constructor. The static createInstance lets callers that already have the
 * navigation object build a resolver directly.
 */
package app.navigation.detail;

import product.navigation.ProductDetailNavigation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackRepositoryFactory implements Factory<ProductNotificationResolver> {
   private final Provider<ProductDetailNavigation> detailNavigationRouterProvider;

   public PlaybackRepositoryFactory(Provider<ProductDetailNavigation> detailNavigationRouterProvider) {
      this.detailNavigationRouterProvider = detailNavigationRouterProvider;
   }

   public static PlaybackRepositoryFactory create(Provider<ProductDetailNavigation> detailNavigationRouterProvider) {
      return new PlaybackRepositoryFactory(detailNavigationRouterProvider);
   }

   public static ProductNotificationResolver createInstance(ProductDetailNavigation detailNavigationRouter) {
      return new ProductNotificationResolver(detailNavigationRouter);
   }

   @Override
   public ProductNotificationResolver get() {
      // The provider is asked anew on each call; nothing is cached between calls.
      return createInstance(detailNavigationRouterProvider.get());
   }
}
