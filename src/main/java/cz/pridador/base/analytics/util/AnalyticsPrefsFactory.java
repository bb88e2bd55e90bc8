/*
 * Dagger factory for analytics preferences built on a multiplatform Settings.Factory. get() asks
 * the stored provider for a settings factory and passes it to newInstance(), so each call yields a
 * new preferences object; create() only wraps a provider in a new factory.
 */
package cz.pridador.base.analytics.util;

import com.russhwolf.settings.Settings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsPrefsFactory implements Factory<AnalyticsPrefs> {
  private final Provider<Settings.Factory> settingsFactoryProvider;

  public AnalyticsPrefsFactory(Provider<Settings.Factory> settingsFactoryProvider) {
    this.settingsFactoryProvider = settingsFactoryProvider;
  }

  @Override
  public AnalyticsPrefs get() {
    return newInstance(settingsFactoryProvider.get());
  }

  public static AnalyticsPrefsFactory create(Provider<Settings.Factory> settingsFactoryProvider) {
    return new AnalyticsPrefsFactory(settingsFactoryProvider);
  }

  public static AnalyticsPrefs newInstance(Settings.Factory settingsFactory) {
    return new AnalyticsPrefs(settingsFactory);
  }
}
