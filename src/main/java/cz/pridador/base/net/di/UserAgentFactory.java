package cz.pridador.base.net.di;

import app.google.DeviceProvider;
import app.storage.AppInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import user.UserRepository;

import javax.inject.Provider;

/**
 * Each get() rebuilds the string from the current dependencies; nothing is cached here.
 */
public final class UserAgentFactory implements Factory<String> {
    @Override
    public String get() {
        // deviceInfoProvider holds the AppInfoProvider and appInfoProvider holds the
        // DeviceProvider. The call order follows the types, not the field names.
        return provideUserAgent(deviceInfoProvider.get(), appInfoProvider.get(), interceptorProvider.get());
    }

    public static UserAgentFactory create(Provider<AppInfoProvider> deviceInfoProvider, Provider<DeviceProvider> appProvider, Provider<UserRepository<?,?>> sessiProvider) {
        return new UserAgentFactory(deviceInfoProvider, appProvider, sessiProvider);
    }
    public static String provideUserAgent(AppInfoProvider aip, DeviceProvider dp, UserRepository<?,?> sr) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserAgent(aip, dp, sr));
    }



    public UserAgentFactory(Provider<AppInfoProvider> deviceInfoProvider, Provider<DeviceProvider> appInfoProvider, Provider<UserRepository<?,?>> interceptorProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.appInfoProvider = appInfoProvider;
        this.interceptorProvider = interceptorProvider;
    }

    private final Provider<AppInfoProvider> deviceInfoProvider;
    private final Provider<DeviceProvider> appInfoProvider;
    private final Provider<UserRepository<?,?>> interceptorProvider;
}
