package cz.pridador.base.net.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import user.UserRepository;

import okhttp3.Interceptor;

import javax.inject.Provider;

/**
 * interceptorProvider supplies the UserRepository, not an interceptor. It and the ServerRepository
 * are both resolved afresh on each get().
 */
public final class RequestNetworkInterceptorsFactory implements Factory<List<Interceptor>> {
    @Override
    public List<Interceptor> get() {
        return provideRequestNetworkInterceptors(module, interceptorProvider.get(), configRepositoryProvider.get());
    }

    public static RequestNetworkInterceptorsFactory create(OkHttpProvider module, Provider<UserRepository<?,?>> inProvider, Provider<ServerRepository> crepProvider) {
        return new RequestNetworkInterceptorsFactory(module, inProvider, crepProvider);
    }

    public static List<Interceptor> provideRequestNetworkInterceptors(OkHttpProvider module, UserRepository<?,?> interceptor, ServerRepository config) {
        return Preconditions.checkNotNullFromProvides(module.getRequestNetworkInterceptors(interceptor, config));
    }


    public RequestNetworkInterceptorsFactory(OkHttpProvider module, Provider<UserRepository<?, ?>> interceptorProvider, Provider<ServerRepository> configRepositoryProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    private final OkHttpProvider module;
    private final Provider<UserRepository<?, ?>> interceptorProvider;
    private final Provider<ServerRepository> configRepositoryProvider;
}
