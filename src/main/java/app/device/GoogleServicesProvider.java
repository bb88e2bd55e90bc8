/*
 * Dagger factory that supplies GoogleServicesAvailability from
 * DeviceServicesModule.provideGoogleServicesProvider. get() goes through the static
 * provideGoogleServices, which wraps the module result in Preconditions.checkNotNull, so a null
 * from the module throws instead of being injected. Each get() asks the module again, and nothing
 * is cached here.
 */
package app.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.google.GoogleServicesAvailability;

public final class GoogleServicesProvider implements Factory<GoogleServicesAvailability> {

    private final DeviceServicesModule module;

    public GoogleServicesProvider(DeviceServicesModule deviceServicesModule) {
        this.module = deviceServicesModule;
    }

    public static GoogleServicesProvider create(DeviceServicesModule deviceServicesModule) {
        return new GoogleServicesProvider(deviceServicesModule);
    }

    public static GoogleServicesAvailability provideGoogleServices(DeviceServicesModule deviceServicesModule) {
        return Preconditions.checkNotNull(deviceServicesModule.provideGoogleServicesProvider());
    }

    @Override
    public GoogleServicesAvailability get() {
        return provideGoogleServices(this.module);
    }
}
