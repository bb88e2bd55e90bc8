/*
 * Builds SettingsProvider for dependency injection, taking its Settings.Factory from a provider.
 */
package cz.pridador.media.common.util;

import com.russhwolf.settings.Settings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsProviderFactory implements Factory<SettingsProvider> {
  private final Provider<Settings.Factory> settingsFactoryProvider;

  public SettingsProviderFactory(Provider<Settings.Factory> settingsFactoryProvider) {
    this.settingsFactoryProvider = settingsFactoryProvider;
  }

  @Override
  public SettingsProvider get() {
    // Asks the provider anew and constructs a new SettingsProvider on each call, so nothing is
    // cached here.
    return newInstance(settingsFactoryProvider.get());
  }

  public static SettingsProviderFactory create(Provider<Settings.Factory> settingsFactoryProvider) {
    return new SettingsProviderFactory(settingsFactoryProvider);
  }

  /**
   * Lets a caller build one directly from a Settings.Factory, without a Provider.
   */
  public static SettingsProvider newInstance(Settings.Factory settingsFactory) {
    return new SettingsProvider(settingsFactory);
  }
}
