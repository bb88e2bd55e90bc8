/*
 * Stateless Dagger factory whose get() returns a new HrefActionResolver each time. The factory
 * itself is one shared instance, created on the first getInstance() call through a nested holder
 * class, relying on lazy class initialization.
 */
package app.navigation.detail;

import dagger.internal.Factory;

public final class PlaybackControllerFactory implements Factory<HrefActionResolver> {
   public static PlaybackControllerFactory getInstance() {
      return Holder.getInstance();
   }

   public static HrefActionResolver createInstance() {
      return new HrefActionResolver();
   }

   @Override
   public HrefActionResolver get() {
      return createInstance();
   }

   private static final class Holder {
      private static final PlaybackControllerFactory instance = new PlaybackControllerFactory();

      static PlaybackControllerFactory getInstance() {
         return PlaybackControllerFactory.Holder.instance;
      }
   }
}
