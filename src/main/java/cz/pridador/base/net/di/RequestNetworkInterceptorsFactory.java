package cz.pridador.base.net.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import hu.f_2;
import hu.i_2;

import java.util.List;

import user.UserRepository;

import okhttp3.Interceptor;

import wu.a_2;

/**
 * interceptorProvider supplies the UserRepository, not an interceptor. It and the ServerRepository
 * are both resolved afresh on each get().
 */
public final class RequestNetworkInterceptorsFactory implements f_2<List<Interceptor>> {
    @Override
    public List<Interceptor> get() {
        return provideRequestNetworkInterceptors(module, interceptorProvider.get(), configRepositoryProvider.get());
    }

    public static RequestNetworkInterceptorsFactory create(OkHttpProvider module, a_2<UserRepository<?,?>> inProvider, a_2<ServerRepository> crepProvider) {
        return new RequestNetworkInterceptorsFactory(module, inProvider, crepProvider);
    }

    public static List<Interceptor> provideRequestNetworkInterceptors(OkHttpProvider module, UserRepository<?,?> interceptor, ServerRepository config) {
        // This calls a Kotlin internal member of the module, hence the $net_release suffix.
        return i_2.d(module.getRequestNetworkInterceptors$net_release(interceptor, config));
    }


    public RequestNetworkInterceptorsFactory(OkHttpProvider module, a_2<UserRepository<?, ?>> interceptorProvider, a_2<ServerRepository> configRepositoryProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    private final OkHttpProvider module;
    private final a_2<UserRepository<?, ?>> interceptorProvider;
    private final a_2<ServerRepository> configRepositoryProvider;
}
