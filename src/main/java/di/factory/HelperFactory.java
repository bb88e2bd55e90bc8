/*
 * Dagger factory for Helper. create returns one shared factory held in a lazily loaded holder
 * class, while get and newInstance build a new Helper on every call.
 */
package di.factory;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<Helper> {
   public static HelperFactory create() {
      return HelperFactory.InstanceHolder.instance();
   }

   public static Helper newInstance() {
      return new Helper();
   }

   @Override
   public Helper get() {
      return newInstance();
   }

   private static final class InstanceHolder {
      private static final HelperFactory INSTANCE = new HelperFactory();

      static HelperFactory instance() {
         return INSTANCE;
      }
   }
}
