package app.device2;

import app.device3.DeviceInfo2;
import app.google.GoogleServicesAvailability;
import hu.f_2;
import wu.a_2;

/**
 * Each get() builds a new DeviceInfoProvider from the two held providers. newInstance does the
 * same construction directly from supplied values.
 */
public final class ProviderFactory implements f_2<DeviceInfoProvider> {
  private final a_2<DeviceInfo2> firstProvider;

  private final a_2<GoogleServicesAvailability> secondProvider;

  public ProviderFactory(a_2<DeviceInfo2> firstProvider,
      a_2<GoogleServicesAvailability> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProviderFactory create(a_2<DeviceInfo2> firstProvider,
      a_2<GoogleServicesAvailability> secondProvider) {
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
