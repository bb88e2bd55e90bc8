/*
 * Supplies the device-info debug ViewModelCreator by combining a ConfigurationProvider and a
 * DeviceProvider through DebugDiModule.provideDeviceInfoViewModel. get() resolves both providers
 * on every call, so no instance is kept between calls.
 */
package cz.pridador.base.debug.di;

import app.configuration.ConfigurationProvider;
import app.google.DeviceProvider;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceInfoViewModelFactory implements Factory<ViewModelCreator<?>> {
  /**
   * This is a Provider of ConfigurationProvider: one get() yields the configuration object, not
   * another provider to unwrap.
   */
  private final Provider<ConfigurationProvider> configurationProviderProvider;

  private final Provider<DeviceProvider> deviceProviderProvider;

  public DeviceInfoViewModelFactory(Provider<ConfigurationProvider> configurationProviderProvider,
      Provider<DeviceProvider> deviceProviderProvider) {
    this.configurationProviderProvider = configurationProviderProvider;
    this.deviceProviderProvider = deviceProviderProvider;
  }

  public static DeviceInfoViewModelFactory create(Provider<ConfigurationProvider> configurationProviderProvider,
      Provider<DeviceProvider> deviceProviderProvider) {
    return new DeviceInfoViewModelFactory(configurationProviderProvider, deviceProviderProvider);
  }

  public static ViewModelCreator<?> provide(ConfigurationProvider configurationProvider,
      DeviceProvider deviceProvider) {
    // A null from the module throws NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideDeviceInfoViewModel(configurationProvider, deviceProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The configuration is resolved first, then the device.
    return provide(configurationProviderProvider.get(), deviceProviderProvider.get());
  }
}
