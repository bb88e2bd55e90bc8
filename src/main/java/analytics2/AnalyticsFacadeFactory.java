/*
 * Dagger factory that makes a new AnalyticsFacade on every get. It draws the analytics tracker and
 * then the FirebaseAnalyticsTracker from their providers at that moment. Whether facades share
 * tracker instances depends on how those providers are scoped. The wildcard provider type lets the
 * component pass a provider of any AnalyticsTracker subtype, and newInstance skips the providers
 * entirely.
 */
package analytics2;

import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsFacadeFactory implements Factory<AnalyticsFacade> {
  private final Provider<? extends analytics.AnalyticsTracker> analyticsHelperProvider;
  private final Provider<FirebaseAnalyticsTracker> firebaseHelperProvider;

  public AnalyticsFacadeFactory(Provider<? extends analytics.AnalyticsTracker> analyticsHelperProvider, Provider<FirebaseAnalyticsTracker> firebaseHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.firebaseHelperProvider = firebaseHelperProvider;
  }

  @Override
  public AnalyticsFacade get() {
    return newInstance(analyticsHelperProvider.get(), firebaseHelperProvider.get());
  }

  public static AnalyticsFacadeFactory create(Provider<? extends analytics.AnalyticsTracker> analyticsHelperProvider, Provider<FirebaseAnalyticsTracker> firebaseHelperProvider) {
    return new AnalyticsFacadeFactory(analyticsHelperProvider, firebaseHelperProvider);
  }

  public static AnalyticsFacade newInstance(analytics.AnalyticsTracker analyticsHelper, FirebaseAnalyticsTracker firebaseHelper) {
    return new AnalyticsFacade(analyticsHelper, firebaseHelper);
  }
}
