package analytics;

import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker;
import cz.pridador.base.analytics.util.AnalyticsPrefs;

import hu.f_2;

import wu.a_2;

/**
 * Resolves both providers on every get() call, so each AnalyticsTracker gets whatever the
 * providers return at that moment.
 */
public final class AnalyticsTrackerFactory implements f_2<AnalyticsTracker> {
   private final a_2<FirebaseAnalyticsTracker> firebaseProvider;

   private final a_2<AnalyticsPrefs> utilProvider;

   public AnalyticsTrackerFactory(a_2<FirebaseAnalyticsTracker> firebaseProvider,
                                  a_2<AnalyticsPrefs> utilProvider) {
      this.firebaseProvider = firebaseProvider;
      this.utilProvider = utilProvider;
   }

   public static AnalyticsTrackerFactory create(a_2<FirebaseAnalyticsTracker> firebaseProvider,
                                                a_2<AnalyticsPrefs> utilProvider) {
      return new AnalyticsTrackerFactory(firebaseProvider, utilProvider);
   }

   /**
    * Builds a tracker directly from dependencies that are already resolved, without touching any
    * provider.
    */
   public static AnalyticsTracker createInstance(FirebaseAnalyticsTracker firebase, AnalyticsPrefs util)
   {
      return new AnalyticsTracker(firebase, util);
   }

   @Override
   public AnalyticsTracker get() {
      return createInstance(firebaseProvider.get(), utilProvider.get());
   }
}
