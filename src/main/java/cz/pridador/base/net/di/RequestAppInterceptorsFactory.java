/*
 * Produces the list of request interceptors from OkHttpProvider.getRequestAppInterceptors. Its
 * inputs are a set of RequestInterceptor objects, a user-agent String, debug settings, the user
 * repository, remote config, the server repository, a configuration provider and a set of plain
 * Interceptors. All eight providers are resolved before each module call, so the module never
 * receives a Provider. The last provider is stored as appInterceptorSetProvider but arrives in the
 * static method as emptyRequestAppInterceptorSet.
 */
package cz.pridador.base.net.di;

import app.configuration.ConfigurationProvider;
import app.debug2.DebugSettingsStore;

import cz.pridador.base.api.net.api.util.RequestInterceptor;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import user.UserRepository;

import okhttp3.Interceptor;

import javax.inject.Provider;

/**
 * Binds as a Factory of List, so the injected result has an order, while both interceptor inputs
 * come in as Sets.
 */
public final class RequestAppInterceptorsFactory implements Factory<List<Interceptor>> {
    @Override
    public List<Interceptor> get() {
        // The argument order must match getRequestAppInterceptors.
        return provideRequestAppInterceptors(module,
                appInterceptorsProvider.get(),
                userAgentProvider.get(),
                debugSettingsStoreProvider.get(),
                userRepositoryProvider.get(),
                remoteConfigProvider.get(),
                configRepositoryProvider.get(),
                configurationProviderProvider.get(),
                appInterceptorSetProvider.get());
    }

    /**
     * Takes nine arguments, module first, and passes them to the constructor in the same order.
     * Each call builds a new factory.
     */
    public static RequestAppInterceptorsFactory create(OkHttpProvider module,
                                                       Provider<Set<RequestInterceptor>> appInterceptorsProvider,
                                                       Provider<String> userAgentProvider,
                                                       Provider<DebugSettingsStore> debugSettingsStoreProvider,
                                                       Provider<UserRepository<?,?>> userRepositoryProvider,
                                                       Provider<RemoteConfig2> remoteConfigProvider,
                                                       Provider<ServerRepository> configRepositoryProvider,
                                                       Provider<ConfigurationProvider> configurationProviderProvider,
                                                       Provider<Set<Interceptor>> appInterceptorSetProvider) {
        return new RequestAppInterceptorsFactory(module,
                appInterceptorsProvider,
                userAgentProvider,
                debugSettingsStoreProvider,
                userRepositoryProvider,
                remoteConfigProvider,
                configRepositoryProvider,
                configurationProviderProvider,
                appInterceptorSetProvider);
    }

    /**
     * The two Set arguments are told apart only by element type: RequestInterceptor for the first,
     * Interceptor for the last.
     */
    public static List<Interceptor> provideRequestAppInterceptors(OkHttpProvider module,
                                                                   Set<RequestInterceptor> appInterceptors,
                                                                   String userAgent,
                                                                   DebugSettingsStore debugSettingsStore,
                                                                   UserRepository<?,?> userRepository,
                                                                   RemoteConfig2 remoteConfig,
                                                                   ServerRepository configRepository,
                                                                   ConfigurationProvider configurationProvider,
                                                                   Set<Interceptor> emptyRequestAppInterceptorSet) {
        // The module receives the eight values exactly as passed. A null list from
        // getRequestAppInterceptors becomes a NullPointerException instead of reaching OkHttp
        // setup code.
        return Preconditions.checkNotNullFromProvides(module.getRequestAppInterceptors(appInterceptors,
                userAgent,
                debugSettingsStore,
                userRepository,
                remoteConfig,
                configRepository,
                configurationProvider,
                emptyRequestAppInterceptorSet));
    }


    /**
     * Only stores references. No provider is called until get(), so building this factory creates
     * none of the dependencies.
     */
    public RequestAppInterceptorsFactory(OkHttpProvider module,
                                          Provider<Set<RequestInterceptor>> appInterceptorsProvider,
                                          Provider<String> userAgentProvider,
                                          Provider<DebugSettingsStore> debugSettingsStoreProvider,
                                          Provider<UserRepository<?, ?>> userRepositoryProvider,
                                          Provider<RemoteConfig2> remoteConfigProvider,
                                          Provider<ServerRepository> configRepositoryProvider,
                                          Provider<ConfigurationProvider> configurationProviderProvider,
                                          Provider<Set<Interceptor>> appInterceptorSetProvider) {
        this.module = module;
        this.appInterceptorsProvider = appInterceptorsProvider;
        this.userAgentProvider = userAgentProvider;
        this.debugSettingsStoreProvider = debugSettingsStoreProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.configurationProviderProvider = configurationProviderProvider;
        this.appInterceptorSetProvider = appInterceptorSetProvider;
    }

    /**
     * The only field that is not a Provider. It is the receiver for getRequestAppInterceptors.
     */
    private final OkHttpProvider module;
    private final Provider<Set<RequestInterceptor>> appInterceptorsProvider;
    /**
     * A plain Provider of String, so any String binding would compile here. The component must
     * pass the user-agent binding specifically; UserAgentFactory in this package is one Factory of
     * String.
     */
    private final Provider<String> userAgentProvider;
    private final Provider<DebugSettingsStore> debugSettingsStoreProvider;
    /**
     * Both type arguments are wildcards, so this factory can only pass the repository through and
     * never use its typed members.
     */
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;
    private final Provider<RemoteConfig2> remoteConfigProvider;
    /**
     * Holds a ServerRepository despite the config in its name. The static method receives it as
     * configRepository.
     */
    private final Provider<ServerRepository> configRepositoryProvider;
    private final Provider<ConfigurationProvider> configurationProviderProvider;
    /**
     * Its element type matches what EmptyRequestAppInterceptorSetFactory supplies. It is resolved
     * last in get() and lands in the parameter named emptyRequestAppInterceptorSet.
     */
    private final Provider<Set<Interceptor>> appInterceptorSetProvider;
}
