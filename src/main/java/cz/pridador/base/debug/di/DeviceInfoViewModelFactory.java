package cz.pridador.base.debug.di;

import app.configuration.ConfigurationProvider;
import app.google.DeviceProvider;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceInfoViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<ConfigurationProvider> deviceProvider;

  private final Provider<DeviceProvider> appProvider;

  public DeviceInfoViewModelFactory(Provider<ConfigurationProvider> deviceProvider,
      Provider<DeviceProvider> appProvider) {
    this.deviceProvider = deviceProvider;
    this.appProvider = appProvider;
  }

  public static DeviceInfoViewModelFactory create(Provider<ConfigurationProvider> deviceProvider,
      Provider<DeviceProvider> appProvider) {
    return new DeviceInfoViewModelFactory(deviceProvider, appProvider);
  }

  /**
   * Order matches provideDeviceInfoViewModel: ConfigurationProvider first, then DeviceProvider.
   */
  public static ViewModelCreator<?> provide(ConfigurationProvider deviceProvider,
      DeviceProvider appProvider) {
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideDeviceInfoViewModel(deviceProvider, appProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each get() resolves both providers again, left to right, and builds the creator from
    // whatever they return at that moment.
    return provide(deviceProvider.get(), appProvider.get());
  }
}
