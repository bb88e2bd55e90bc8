/*
 * create stores the log manager provider. get fetches the manager from that provider and hands it
 * to a new tracker through newInstance.
 */
package cz.pridador.base.analytics.app;

import cz.pridador.base.analytics.model.data.LifecycleLogManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the lifecycle tracker that feeds activity and fragment events to the log manager.
 */
public final class AnalyticsLifecycleDelegateFactory implements Factory<ActivityLifecycleTracker> {
  private final Provider<LifecycleLogManager> loggerProvider;

  public AnalyticsLifecycleDelegateFactory(Provider<LifecycleLogManager> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ActivityLifecycleTracker get() {
    // Each call builds a new tracker; whether trackers share one log manager depends on what the
    // provider returns.
    return newInstance(loggerProvider.get());
  }

  public static AnalyticsLifecycleDelegateFactory create(Provider<LifecycleLogManager> loggerProvider) {
    return new AnalyticsLifecycleDelegateFactory(loggerProvider);
  }

  public static ActivityLifecycleTracker newInstance(LifecycleLogManager logger) {
    return new ActivityLifecycleTracker(logger);
  }
}
