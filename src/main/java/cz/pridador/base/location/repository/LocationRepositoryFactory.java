/*
 * A Dagger factory for LocationGpsPositionRepository. It keeps providers for the
 * FusedLocationProviderClient, a DeviceProvider and the LocationSettings settings provider. On
 * each get() it resolves all three and hands them to newInstance(). Nothing is cached, so each
 * get() yields a new repository.
 */
package cz.pridador.base.location.repository;

import app.google.DeviceProvider;
import com.google.android.gms.location.FusedLocationProviderClient;
import cz.pridador.base.location.model.data.LocationSettings;
import cz.pridador.base.repository.utils.settings.SettingsProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationRepositoryFactory implements Factory<LocationGpsPositionRepository> {
  private final Provider<FusedLocationProviderClient> serviceProvider;

  private final Provider<DeviceProvider> deviceProviderProvider;

  private final Provider<SettingsProvider<LocationSettings>> settingsProvider;

  public LocationRepositoryFactory(Provider<FusedLocationProviderClient> serviceProvider,
      Provider<DeviceProvider> deviceProviderProvider,
      Provider<SettingsProvider<LocationSettings>> settingsProvider) {
    this.serviceProvider = serviceProvider;
    this.deviceProviderProvider = deviceProviderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LocationRepositoryFactory create(Provider<FusedLocationProviderClient> serviceProvider,
      Provider<DeviceProvider> deviceProviderProvider,
      Provider<SettingsProvider<LocationSettings>> settingsProvider) {
    return new LocationRepositoryFactory(serviceProvider, deviceProviderProvider, settingsProvider);
  }

  public static LocationGpsPositionRepository newInstance(FusedLocationProviderClient service, DeviceProvider deviceProvider,
      SettingsProvider<LocationSettings> settings) {
    return new LocationGpsPositionRepository(service, deviceProvider, settings);
  }

  @Override
  public LocationGpsPositionRepository get() {
    // Arguments resolve left to right: the location client first, then the device provider, then
    // the settings. If any get() throws, the later providers are not called and no repository is
    // built.
    return newInstance(serviceProvider.get(), deviceProviderProvider.get(), settingsProvider.get());
  }
}
