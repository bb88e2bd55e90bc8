package cz.pridador.base.net.di;

import app.google.DeviceProvider;
import app.storage.AppInfoProvider;

import hu.f_2;
import hu.i_2;

import user.UserRepository;

import wu.a_2;

/**
 * Each get() rebuilds the string from the current dependencies; nothing is cached here.
 */
public final class UserAgentFactory implements f_2<String> {
    @Override
    public String get() {
        // deviceInfoProvider holds the AppInfoProvider and appInfoProvider holds the
        // DeviceProvider. The call order follows the types, not the field names.
        return provideUserAgent(deviceInfoProvider.get(), appInfoProvider.get(), interceptorProvider.get());
    }

    public static UserAgentFactory create(a_2<AppInfoProvider> deviceInfoProvider, a_2<DeviceProvider> appProvider, a_2<UserRepository<?,?>> sessiProvider) {
        return new UserAgentFactory(deviceInfoProvider, appProvider, sessiProvider);
    }
    public static String provideUserAgent(AppInfoProvider aip, DeviceProvider dp, UserRepository<?,?> sr) {
        return i_2.d(NetworkModule.provideUserAgent(aip, dp, sr));
    }



    public UserAgentFactory(a_2<AppInfoProvider> deviceInfoProvider, a_2<DeviceProvider> appInfoProvider, a_2<UserRepository<?,?>> interceptorProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.appInfoProvider = appInfoProvider;
        this.interceptorProvider = interceptorProvider;
    }

    private final a_2<AppInfoProvider> deviceInfoProvider;
    private final a_2<DeviceProvider> appInfoProvider;
    private final a_2<UserRepository<?,?>> interceptorProvider;
}
