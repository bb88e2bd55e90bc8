/*
 * Dagger factory returning a fresh ProductDetailActionResolver from every get(). The factory has
 * no state, and its one instance is created lazily on first access through the nested holder
 * class.
 */
package app.navigation.detail;

import dagger.internal.Factory;

public final class PlaybackStateFactory implements Factory<ProductDetailActionResolver> {
   public static PlaybackStateFactory getInstance() {
      return Holder.getInstance();
   }

   public static ProductDetailActionResolver createInstance() {
      return new ProductDetailActionResolver();
   }

   @Override
   public ProductDetailActionResolver get() {
      return createInstance();
   }

   private static final class Holder {
      private static final PlaybackStateFactory instance = new PlaybackStateFactory();

      static PlaybackStateFactory getInstance() {
         return PlaybackStateFactory.Holder.instance;
      }
   }
}
