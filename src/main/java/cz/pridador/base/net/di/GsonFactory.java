package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<jd.f_2> {
   /**
    * Every create() call returns the same instance. The holder class delays building it until the
    * first call.
    */
   public static GsonFactory create() {
      return InstanceHolder.getInstance();
   }

   public static jd.f_2 provideGson() {
      return Preconditions.checkNotNullFromProvides(NetworkModule.provideGson());
   }

   @Override
   public jd.f_2 get() {
      return provideGson();
   }

   // Holds the single shared instance; the factory keeps no state.
   private static final class InstanceHolder {
      private static final GsonFactory INSTANCE = new GsonFactory();

      static GsonFactory getInstance() {
         return INSTANCE;
      }
   }
}
