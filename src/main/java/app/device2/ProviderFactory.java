/*
 * Dagger factory that builds a DeviceInfoProvider from a DeviceInfo2 and a
 * GoogleServicesAvailability. get() asks both providers for a value on every call and passes them
 * to newInstance, so nothing is cached here; any scoping comes from the providers handed to create
 * or the constructor. newInstance lets callers build the object directly when they already hold
 * both dependencies.
 */
package app.device2;

import app.device3.DeviceInfo2;
import app.google.GoogleServicesAvailability;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<DeviceInfoProvider> {
  private final Provider<DeviceInfo2> repositoryProvider;

  private final Provider<GoogleServicesAvailability> googleServicesProviderProvider;

  public ProviderFactory(Provider<DeviceInfo2> repositoryProvider,
      Provider<GoogleServicesAvailability> googleServicesProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.googleServicesProviderProvider = googleServicesProviderProvider;
  }

  public static ProviderFactory create(Provider<DeviceInfo2> repositoryProvider,
      Provider<GoogleServicesAvailability> googleServicesProviderProvider) {
    return new ProviderFactory(repositoryProvider, googleServicesProviderProvider);
  }

  public static DeviceInfoProvider newInstance(DeviceInfo2 repository,
      GoogleServicesAvailability googleServicesProvider) {
    return new DeviceInfoProvider(repository, googleServicesProvider);
  }

  @Override
  public DeviceInfoProvider get() {
    return newInstance(repositoryProvider.get(), googleServicesProviderProvider.get());
  }
}
