package app.navigation.detail;

import product.navigation.ProductDetailNavigation;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The navigation dependency is fetched from its provider on each get(), so this factory holds no
 * instance of it.
 */
public final class PlaybackRepositoryFactory implements Factory<ProductNotificationResolver> {
   private final Provider<ProductDetailNavigation> sourceProvider;

   public PlaybackRepositoryFactory(Provider<ProductDetailNavigation> sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static PlaybackRepositoryFactory create(Provider<ProductDetailNavigation> sourceProvider) {
      return new PlaybackRepositoryFactory(sourceProvider);
   }

   /**
    * Direct construction path for callers that already hold a resolved dependency.
    */
   public static ProductNotificationResolver createInstance(ProductDetailNavigation source) {
      return new ProductNotificationResolver(source);
   }

   @Override
   public ProductNotificationResolver get() {
      return createInstance(sourceProvider.get());
   }
}
