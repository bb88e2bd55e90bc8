/*
 * A Dagger factory that turns a SettingsProviderFactory into a new LocationSettingsRepository.
 * get() resolves the single provider on each call and passes it to newInstance(), which callers
 * can also use directly.
 */
package cz.pridador.base.location.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationSettingsFactory implements Factory<LocationSettingsRepository> {
  private final Provider<SettingsProvider.SettingsProviderFactory> settingsProvider;

  /**
   * This stores the provider unresolved, and no SettingsProviderFactory is requested until get()
   * runs.
   */
  public LocationSettingsFactory(
      Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static LocationSettingsFactory create(
      Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new LocationSettingsFactory(settingsProvider);
  }

  public static LocationSettingsRepository newInstance(
      SettingsProvider.SettingsProviderFactory settingsProvider) {
    return new LocationSettingsRepository(settingsProvider);
  }

  @Override
  public LocationSettingsRepository get() {
    return newInstance(settingsProvider.get());
  }
}
