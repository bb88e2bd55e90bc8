package cz.pridador.base.delegate.activity;

import app.di.ActivityDelegateProvider;

import javax.inject.Provider;

/**
 * Both methods store Provider wrappers, not resolved values, and each sets only its own field.
 */
public final class ActivityDelegateInjector {
  public static void injectFactory(DelegateActivity instance,
      Provider<ActivityDelegateProvider> activityDelegateModule) {
    instance.activityDelegateModule = activityDelegateModule;
  }

  public static void injectDelegate(DelegateActivity instance,
      Provider<DelegateActivity.DelegateValues> valuesWrapper) {
    instance.valuesWrapper = valuesWrapper;
  }
}
