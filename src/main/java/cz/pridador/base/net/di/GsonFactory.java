/*
 * Supplies Gson from the static NetworkModule.provideGson, which needs no dependencies, so one
 * shared factory instance serves every create() call.
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<com.google.gson.Gson> {
   public static GsonFactory create() {
      return InstanceHolder.getInstance();
   }

   public static com.google.gson.Gson provideGson() {
      return Preconditions.checkNotNullFromProvides(NetworkModule.provideGson());
   }

   @Override
   public com.google.gson.Gson get() {
      // Each get() asks the module again; this factory caches nothing between calls.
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
