package app.navigation.detail;

import product.navigation.ProductDetailNavigation;

import hu.f_2;

import wu.a_2;

/**
 * The navigation dependency is fetched from its provider on each get(), so this factory holds no
 * instance of it.
 */
public final class PlaybackRepositoryFactory implements f_2<ProductNotificationResolver> {
   private final a_2<ProductDetailNavigation> sourceProvider;

   public PlaybackRepositoryFactory(a_2<ProductDetailNavigation> sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   public static PlaybackRepositoryFactory create(a_2<ProductDetailNavigation> sourceProvider) {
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
