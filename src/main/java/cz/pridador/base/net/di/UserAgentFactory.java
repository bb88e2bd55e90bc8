/*
 * Supplies the user-agent String from NetworkModule.provideUserAgent, using app info, a device
 * provider and the user repository. All three are resolved anew on each get(), and no module
 * instance is kept because the method is static.
 */
package cz.pridador.base.net.di;

import app.google.DeviceProvider;
import app.storage.AppInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import user.UserRepository;

import javax.inject.Provider;

public final class UserAgentFactory implements Factory<String> {
    @Override
    public String get() {
        return provideUserAgent(appInfoProvider.get(), deviceProvider.get(), userRepositoryProvider.get());
    }

    public static UserAgentFactory create(Provider<AppInfoProvider> appInfoProvider, Provider<DeviceProvider> deviceProvider, Provider<UserRepository<?,?>> userRepositoryProvider) {
        return new UserAgentFactory(appInfoProvider, deviceProvider, userRepositoryProvider);
    }
    /**
     * Each call runs provideUserAgent again; nothing here stores the string. A null result throws
     * a NullPointerException from checkNotNullFromProvides.
     */
    public static String provideUserAgent(AppInfoProvider appInfoProvider, DeviceProvider deviceProvider, UserRepository<?,?> userRepository) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserAgent(appInfoProvider, deviceProvider, userRepository));
    }



    public UserAgentFactory(Provider<AppInfoProvider> appInfoProvider, Provider<DeviceProvider> deviceProvider, Provider<UserRepository<?,?>> userRepositoryProvider) {
        this.appInfoProvider = appInfoProvider;
        this.deviceProvider = deviceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * A Provider of AppInfoProvider, not an AppInfoProvider itself, so get() must be called before
     * use.
     */
    private final Provider<AppInfoProvider> appInfoProvider;
    private final Provider<DeviceProvider> deviceProvider;
    private final Provider<UserRepository<?,?>> userRepositoryProvider;
}
