package cz.pridador.base.net.di;

import hu.f_2;
import hu.i_2;

public final class GsonFactory implements f_2<jd.f_2> {
   /**
    * Every create() call returns the same instance. The holder class delays building it until the
    * first call.
    */
   public static GsonFactory create() {
      return InstanceHolder.getInstance();
   }

   public static jd.f_2 provideGson() {
      return i_2.d(NetworkModule.provideGson());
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
