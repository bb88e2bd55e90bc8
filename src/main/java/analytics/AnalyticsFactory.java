/*
 * Dagger factory that returns a new CrashlyticsAuthListener on every get() call. The factory
 * itself is one shared instance, created lazily the first time getInstance() touches the nested
 * holder class.
 */
package analytics;

import dagger.internal.Factory;

public final class AnalyticsFactory implements Factory<CrashlyticsAuthListener> {
   public static AnalyticsFactory getInstance() {
      return Holder.getInstance();
   }

   public static CrashlyticsAuthListener createInstance() {
      return new CrashlyticsAuthListener();
   }

   @Override
   public CrashlyticsAuthListener get() {
      return createInstance();
   }

   private static final class Holder {
      private static final AnalyticsFactory instance = new AnalyticsFactory();

      static AnalyticsFactory getInstance() {
         return AnalyticsFactory.Holder.instance;
      }
   }
}
