package app.device2;

import app.device3.DeviceInfo2;
import app.google.GoogleServicesAvailability;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DeviceInfoProvider from the two held providers. newInstance does the
 * same construction directly from supplied values.
 */
public final class ProviderFactory implements Factory<DeviceInfoProvider> {
  private final Provider<DeviceInfo2> firstProvider;

  private final Provider<GoogleServicesAvailability> secondProvider;

  public ProviderFactory(Provider<DeviceInfo2> firstProvider,
      Provider<GoogleServicesAvailability> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProviderFactory create(Provider<DeviceInfo2> firstProvider,
      Provider<GoogleServicesAvailability> secondProvider) {
    return new ProviderFactory(firstProvider, secondProvider);
  }

  public static DeviceInfoProvider newInstance(DeviceInfo2 first,
      GoogleServicesAvailability second) {
    return new DeviceInfoProvider(first, second);
  }

  @Override
  public DeviceInfoProvider get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
