package cz.pridador.base.delegate.activity;

import app.session.di.ActivityDelegateProvider;

import wu.a_2;

/**
 * Both methods store a_2 wrappers, not resolved values, and each sets only its own field.
 */
public final class ActivityDelegateInjector {
  public static void injectFactory(DelegateActivity instance,
      a_2<ActivityDelegateProvider> activityDelegateModule) {
    instance.activityDelegateModule = activityDelegateModule;
  }

  public static void injectDelegate(DelegateActivity instance,
      a_2<DelegateActivity.DelegateValues> valuesWrapper) {
    instance.valuesWrapper = valuesWrapper;
  }
}
