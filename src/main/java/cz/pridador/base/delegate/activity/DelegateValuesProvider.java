/*
 * Builds DelegateActivity.DelegateValues from a navigation Provider and an event logger Provider.
 * create stores both wrappers, and every get() passes those same wrappers to newInstance, so a new
 * DelegateValues is made per call while this class itself never resolves navigation or logger.
 */
package cz.pridador.base.delegate.activity;

import app.logging.api.EventLogger;
import app.navigation2.AppNavigation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DelegateValuesProvider implements Factory<DelegateActivity.DelegateValues> {
  private final Provider<AppNavigation> appNavigationProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public DelegateValuesProvider(Provider<AppNavigation> appNavigationProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.appNavigationProvider = appNavigationProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public DelegateActivity.DelegateValues get() {
    // Unlike most providers here, passes the Provider wrappers themselves rather than their get()
    // results, so no get() is called on them here.
    return newInstance(appNavigationProvider, eventLoggerProvider);
  }

  public static DelegateValuesProvider create(Provider<AppNavigation> appNavigationProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new DelegateValuesProvider(appNavigationProvider, eventLoggerProvider);
  }

  public static DelegateActivity.DelegateValues newInstance(Provider<AppNavigation> appNavigationProvider,
      Provider<EventLogger> eventLoggerProvider) {
    // Every DelegateValues from one factory holds the same two Provider objects, since they are
    // passed by reference and not copied here.
    return new DelegateActivity.DelegateValues(appNavigationProvider, eventLoggerProvider);
  }
}
