/*
 * Dagger factory for the config. create() returns one shared factory, which the holder class
 * builds lazily on first use, while get() and newInstance() make a new config on every call.
 */
package cz.pridador.base.analytics.model;

import dagger.internal.Factory;

public final class DefaultAnalyticsConfig_Factory implements Factory<DefaultAnalyticsConfig> {
  @Override
  public DefaultAnalyticsConfig get() {
    return newInstance();
  }

  public static DefaultAnalyticsConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultAnalyticsConfig newInstance() {
    return new DefaultAnalyticsConfig();
  }

  private static final class InstanceHolder {
    private static final DefaultAnalyticsConfig_Factory INSTANCE = new DefaultAnalyticsConfig_Factory();
  }
}
