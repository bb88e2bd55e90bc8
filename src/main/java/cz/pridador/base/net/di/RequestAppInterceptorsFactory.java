package cz.pridador.base.net.di;

import app.configuration.ConfigurationProvider;
import app.debug2.DebugSettingsStore;

import cz.pridador.base.api.net.api.util.AppInterceptor;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.serverconfig.repository.ServerRepository;

import hu.f_2;
import hu.i_2;

import java.util.List;
import java.util.Set;

import user.UserRepository;

import okhttp3.Interceptor;

import wu.a_2;

/**
 * Builds the request-side application interceptor list. All eight providers are resolved on every
 * get(), and nothing is cached in this class.
 */
public final class RequestAppInterceptorsFactory implements f_2<List<Interceptor>> {
    @Override
    public List<Interceptor> get() {
        // The argument order must match getRequestAppInterceptors$net_release. interceptorProvider
        // carries the UserRepository and cacheProvider the ConfigurationProvider, whatever their
        // names suggest.
        return provideRequestAppInterceptors(module,
                appInterceptorsProvider.get(),
                userAgentProvider.get(),
                storageProvider.get(),
                interceptorProvider.get(),
                configProvider.get(),
                configRepositoryProvider.get(),
                cacheProvider.get(),
                appInterceptorSetProvider.get());
    }

    /**
     * Parameters are forwarded positionally to the constructor. The last one ends up in
     * appInterceptorSetProvider.
     */
    public static RequestAppInterceptorsFactory create(OkHttpProvider module,
                                                       a_2<Set<AppInterceptor>> appInterceptorsProvider,
                                                       a_2<String> userAgentProvider,
                                                       a_2<DebugSettingsStore> storageProvider,
                                                       a_2<UserRepository<?,?>> interceptorProvider,
                                                       a_2<RemoteConfig2> configProvider,
                                                       a_2<ServerRepository> configRepositoryProvider,
                                                       a_2<ConfigurationProvider> cacheProvider,
                                                       a_2<Set<Interceptor>> appInterceptorSetProvider) {
        return new RequestAppInterceptorsFactory(module,
                appInterceptorsProvider,
                userAgentProvider,
                storageProvider,
                interceptorProvider,
                configProvider,
                configRepositoryProvider,
                cacheProvider,
                appInterceptorSetProvider);
    }

    /**
     * The two Set arguments are told apart only by element type: AppInterceptor for the first,
     * Interceptor for the last.
     */
    public static List<Interceptor> provideRequestAppInterceptors(OkHttpProvider module,
                                                                   Set<AppInterceptor> appInterceptors,
                                                                   String userAgent,
                                                                   DebugSettingsStore storage,
                                                                   UserRepository<?,?> sessionRepository,
                                                                   RemoteConfig2 config,
                                                                   ServerRepository configRepository,
                                                                   ConfigurationProvider configCache,
                                                                   Set<Interceptor> emptyRequestAppInterceptorSet) {
        // The $net_release suffix marks a Kotlin internal member. Renaming the module or changing
        // the member's visibility changes the name this call links to.
        return i_2.d(module.getRequestAppInterceptors$net_release(appInterceptors,
                userAgent,
                storage,
                sessionRepository,
                config,
                configRepository,
                configCache,
                emptyRequestAppInterceptorSet));
    }


    public RequestAppInterceptorsFactory(OkHttpProvider module,
                                          a_2<Set<AppInterceptor>> appInterceptorsProvider,
                                          a_2<String> userAgentProvider,
                                          a_2<DebugSettingsStore> storageProvider,
                                          a_2<UserRepository<?, ?>> interceptorProvider,
                                          a_2<RemoteConfig2> configProvider,
                                          a_2<ServerRepository> configRepositoryProvider,
                                          a_2<ConfigurationProvider> cacheProvider,
                                          a_2<Set<Interceptor>> emptyRequestAppInterceptorSetProvider) {
        this.module = module;
        this.appInterceptorsProvider = appInterceptorsProvider;
        this.userAgentProvider = userAgentProvider;
        this.storageProvider = storageProvider;
        this.interceptorProvider = interceptorProvider;
        this.configProvider = configProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.cacheProvider = cacheProvider;
        // The parameter named emptyRequestAppInterceptorSetProvider is stored as
        // appInterceptorSetProvider, which get() passes last.
        this.appInterceptorSetProvider = emptyRequestAppInterceptorSetProvider;
    }

    private final OkHttpProvider module;
    private final a_2<Set<AppInterceptor>> appInterceptorsProvider;
    private final a_2<String> userAgentProvider;
    private final a_2<DebugSettingsStore> storageProvider;
    private final a_2<UserRepository<?, ?>> interceptorProvider;
    private final a_2<RemoteConfig2> configProvider;
    private final a_2<ServerRepository> configRepositoryProvider;
    private final a_2<ConfigurationProvider> cacheProvider;
    private final a_2<Set<Interceptor>> appInterceptorSetProvider;
}
