package cz.pridador.base.delegate.activity;

import app.logging.api.EventLogger;
import app.navigation2.AppNavigation;

import hu.f_2;
import wu.a_2;

public final class DelegateValuesProvider implements f_2<DelegateActivity.DelegateValues> {
  private final a_2<AppNavigation> handlerProvider;

  private final a_2<EventLogger> dispatcherProvider;

  public DelegateValuesProvider(a_2<AppNavigation> handlerProvider,
      a_2<EventLogger> dispatcherProvider) {
    this.handlerProvider = handlerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DelegateActivity.DelegateValues get() {
    // Unlike most providers here, passes the a_2 wrappers themselves rather than their get()
    // results, so no get() is called on them here.
    return newInstance(handlerProvider, dispatcherProvider);
  }

  public static DelegateValuesProvider create(a_2<AppNavigation> handlerProvider,
      a_2<EventLogger> dispatcherProvider) {
    return new DelegateValuesProvider(handlerProvider, dispatcherProvider);
  }

  public static DelegateActivity.DelegateValues newInstance(a_2<AppNavigation> handlerProvider,
      a_2<EventLogger> dispatcherProvider) {
    return new DelegateActivity.DelegateValues(handlerProvider, dispatcherProvider);
  }
}
