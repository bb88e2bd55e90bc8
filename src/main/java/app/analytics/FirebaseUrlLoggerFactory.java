/*
 * Dagger factory that makes a new FirebaseUrlLogger on each get, around a FirebaseAnalyticsTracker
 * drawn from its provider at that time. create only wraps the provider, and newInstance is the
 * direct constructor call for a caller that already holds a tracker.
 */
package app.analytics;

import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirebaseUrlLoggerFactory implements Factory<FirebaseUrlLogger> {
  private final Provider<FirebaseAnalyticsTracker> firebaseHelperProvider;

  public FirebaseUrlLoggerFactory(Provider<FirebaseAnalyticsTracker> firebaseHelperProvider) {
    this.firebaseHelperProvider = firebaseHelperProvider;
  }

  @Override
  public FirebaseUrlLogger get() {
    return newInstance(firebaseHelperProvider.get());
  }

  public static FirebaseUrlLoggerFactory create(Provider<FirebaseAnalyticsTracker> firebaseHelperProvider) {
    return new FirebaseUrlLoggerFactory(firebaseHelperProvider);
  }

  public static FirebaseUrlLogger newInstance(FirebaseAnalyticsTracker firebaseHelper) {
    return new FirebaseUrlLogger(firebaseHelper);
  }
}
