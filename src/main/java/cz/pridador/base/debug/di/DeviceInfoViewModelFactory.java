package cz.pridador.base.debug.di;

import app.configuration.ConfigurationProvider;
import app.google.DeviceProvider;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class DeviceInfoViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<ConfigurationProvider> deviceProvider;

  private final a_2<DeviceProvider> appProvider;

  public DeviceInfoViewModelFactory(a_2<ConfigurationProvider> deviceProvider,
      a_2<DeviceProvider> appProvider) {
    this.deviceProvider = deviceProvider;
    this.appProvider = appProvider;
  }

  public static DeviceInfoViewModelFactory create(a_2<ConfigurationProvider> deviceProvider,
      a_2<DeviceProvider> appProvider) {
    return new DeviceInfoViewModelFactory(deviceProvider, appProvider);
  }

  /**
   * Order matches provideDeviceInfoViewModel: ConfigurationProvider first, then DeviceProvider.
   */
  public static ViewModelCreator<?> provide(ConfigurationProvider deviceProvider,
      DeviceProvider appProvider) {
    return i_2.d(DebugDiModule.provideDeviceInfoViewModel(deviceProvider, appProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each get() resolves both providers again, left to right, and builds the creator from
    // whatever they return at that moment.
    return provide(deviceProvider.get(), appProvider.get());
  }
}
