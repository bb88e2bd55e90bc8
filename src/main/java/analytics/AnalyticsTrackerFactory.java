package analytics;

import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker;
import cz.pridador.base.analytics.util.AnalyticsPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Resolves both providers on every get() call, so each AnalyticsTracker gets whatever the
 * providers return at that moment.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
   private final Provider<FirebaseAnalyticsTracker> firebaseProvider;

   private final Provider<AnalyticsPrefs> utilProvider;

   public AnalyticsTrackerFactory(Provider<FirebaseAnalyticsTracker> firebaseProvider,
                                  Provider<AnalyticsPrefs> utilProvider) {
      this.firebaseProvider = firebaseProvider;
      this.utilProvider = utilProvider;
   }

   public static AnalyticsTrackerFactory create(Provider<FirebaseAnalyticsTracker> firebaseProvider,
                                                Provider<AnalyticsPrefs> utilProvider) {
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
