/*
 * Dagger factory that draws an ActivityLifecycleTracker from its provider and passes it to
 * AnalyticsModule.provideLifecycleLog. The module's result must not be null, or
 * checkNotNullFromProvides throws a NullPointerException. Each get repeats both the draw and the
 * call. The static provideLifecycleLog does the same for a caller that already holds a tracker.
 */
package analyticslog;

import analytics.di.AnalyticsModule;
import app.analytics3.ScreenHistory;
import cz.pridador.base.analytics.app.ActivityLifecycleTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the screen history of {@link AnalyticsModule#provideLifecycleLog}: the logger of the
 * activity lifecycle tracker.
 */
public final class LifecycleLogModule implements Factory<ScreenHistory> {
  private final Provider<ActivityLifecycleTracker> trackerProvider;

  public LifecycleLogModule(Provider<ActivityLifecycleTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static LifecycleLogModule create(Provider<ActivityLifecycleTracker> trackerProvider) {
    return new LifecycleLogModule(trackerProvider);
  }

  public static ScreenHistory provideLifecycleLog(ActivityLifecycleTracker tracker) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideLifecycleLog(tracker));
  }

  @Override
  public ScreenHistory get() {
    return provideLifecycleLog(trackerProvider.get());
  }
}
