package app.navigation.detail;

import hu.f_2;

/**
 * Shared stateless factory. Every get() call constructs a new AppActionResolver.
 */
public final class PlaybackQueueFactory implements f_2<AppActionResolver> {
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

   /**
    * Created lazily on the first getInstance() call.
    */
   private static final class Holder {
      private static final PlaybackQueueFactory instance = new PlaybackQueueFactory();

      static PlaybackQueueFactory getInstance() {
         return PlaybackQueueFactory.Holder.instance;
      }
   }
}
