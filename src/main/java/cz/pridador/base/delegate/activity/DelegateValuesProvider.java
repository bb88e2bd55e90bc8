package cz.pridador.base.delegate.activity;

import app.logging.api.EventLogger;
import app.navigation2.AppNavigation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DelegateValuesProvider implements Factory<DelegateActivity.DelegateValues> {
  private final Provider<AppNavigation> handlerProvider;

  private final Provider<EventLogger> dispatcherProvider;

  public DelegateValuesProvider(Provider<AppNavigation> handlerProvider,
      Provider<EventLogger> dispatcherProvider) {
    this.handlerProvider = handlerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DelegateActivity.DelegateValues get() {
    // Unlike most providers here, passes the Provider wrappers themselves rather than their get()
    // results, so no get() is called on them here.
    return newInstance(handlerProvider, dispatcherProvider);
  }

  public static DelegateValuesProvider create(Provider<AppNavigation> handlerProvider,
      Provider<EventLogger> dispatcherProvider) {
    return new DelegateValuesProvider(handlerProvider, dispatcherProvider);
  }

  public static DelegateActivity.DelegateValues newInstance(Provider<AppNavigation> handlerProvider,
      Provider<EventLogger> dispatcherProvider) {
    return new DelegateActivity.DelegateValues(handlerProvider, dispatcherProvider);
  }
}
