/*
 * Dagger factory that builds a log manager from an analytics config. The config provider is stored
 * at construction and read on each get(), so every call makes a new manager with whatever config
 * the provider returns at that moment. newInstance() builds a manager directly from a config the
 * caller already holds.
 */
package cz.pridador.base.analytics.model.data;

import cz.pridador.base.analytics.model.AnalyticsConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LifecycleLogManager_Factory implements Factory<LifecycleLogManager> {
  private final Provider<? extends AnalyticsConfig> analyticsConfigProvider;

  public LifecycleLogManager_Factory(Provider<? extends AnalyticsConfig> analyticsConfigProvider) {
    this.analyticsConfigProvider = analyticsConfigProvider;
  }

  @Override
  public LifecycleLogManager get() {
    return newInstance(analyticsConfigProvider.get());
  }

  public static LifecycleLogManager_Factory create(Provider<? extends AnalyticsConfig> analyticsConfigProvider) {
    return new LifecycleLogManager_Factory(analyticsConfigProvider);
  }

  public static LifecycleLogManager newInstance(AnalyticsConfig analyticsConfig) {
    return new LifecycleLogManager(analyticsConfig);
  }
}
