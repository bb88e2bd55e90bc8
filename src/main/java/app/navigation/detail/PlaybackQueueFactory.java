/*
 * Dagger factory returning a new AppActionResolver on every get(). Its single shared instance is
 * created lazily when the nested holder class is first loaded through getInstance().
 */
package app.navigation.detail;

import dagger.internal.Factory;

public final class PlaybackQueueFactory implements Factory<AppActionResolver> {
   public static PlaybackQueueFactory getInstance() {
      return Holder.getInstance();
   }

   public static AppActionResolver createInstance() {
      return new AppActionResolver();
   }

   @Override
   public AppActionResolver get() {
      return createInstance();
   }

   private static final class Holder {
      private static final PlaybackQueueFactory instance = new PlaybackQueueFactory();

      static PlaybackQueueFactory getInstance() {
         return PlaybackQueueFactory.Holder.instance;
      }
   }
}
