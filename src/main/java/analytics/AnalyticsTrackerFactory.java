/*
 * Dagger factory for AnalyticsTracker that keeps two providers and resolves them only inside
 * get(), so each call builds a fresh tracker from whatever instances the providers hand back at
 * that moment. create() and the public constructor are two equivalent ways to build the factory.
 * The static createInstance() builds a tracker directly from dependencies that are already
 * resolved, and get() itself goes through it.
 */
package analytics;

import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker;
import cz.pridador.base.analytics.util.AnalyticsPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
   private final Provider<FirebaseAnalyticsTracker> firebaseHelperProvider;

   private final Provider<AnalyticsPrefs> analyticsPrefsProvider;

   public AnalyticsTrackerFactory(Provider<FirebaseAnalyticsTracker> firebaseHelperProvider,
                                  Provider<AnalyticsPrefs> analyticsPrefsProvider) {
      this.firebaseHelperProvider = firebaseHelperProvider;
      this.analyticsPrefsProvider = analyticsPrefsProvider;
   }

   public static AnalyticsTrackerFactory create(Provider<FirebaseAnalyticsTracker> firebaseHelperProvider,
                                                Provider<AnalyticsPrefs> analyticsPrefsProvider) {
      return new AnalyticsTrackerFactory(firebaseHelperProvider, analyticsPrefsProvider);
   }

   public static AnalyticsTracker createInstance(FirebaseAnalyticsTracker firebaseHelper, AnalyticsPrefs analyticsPrefs)
   {
      return new AnalyticsTracker(firebaseHelper, analyticsPrefs);
   }

   @Override
   public AnalyticsTracker get() {
      // Both providers are queried on every call, the tracker helper before the prefs. Nothing is
      // cached between calls.
      return createInstance(firebaseHelperProvider.get(), analyticsPrefsProvider.get());
   }
}
