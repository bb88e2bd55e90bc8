/*
 * Supplies the network-level interceptor list from OkHttpProvider.getRequestNetworkInterceptors,
 * which needs only the user repository and the server repository.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import user.UserRepository;

import okhttp3.Interceptor;

import javax.inject.Provider;

/**
 * The UserRepository and the ServerRepository are both resolved afresh on each get().
 */
public final class RequestNetworkInterceptorsFactory implements Factory<List<Interceptor>> {
    @Override
    public List<Interceptor> get() {
        return provideRequestNetworkInterceptors(module, userRepositoryProvider.get(), configRepositoryProvider.get());
    }

    /**
     * Returns a new factory on each call, with the providers stored in the order given.
     */
    public static RequestNetworkInterceptorsFactory create(OkHttpProvider module, Provider<UserRepository<?,?>> userRepositoryProvider, Provider<ServerRepository> configRepositoryProvider) {
        return new RequestNetworkInterceptorsFactory(module, userRepositoryProvider, configRepositoryProvider);
    }

    /**
     * The parameter serverConfigRepository receives what get() reads from
     * configRepositoryProvider. A null list from the module becomes a NullPointerException.
     */
    public static List<Interceptor> provideRequestNetworkInterceptors(OkHttpProvider module, UserRepository<?,?> userRepository, ServerRepository serverConfigRepository) {
        return Preconditions.checkNotNullFromProvides(module.getRequestNetworkInterceptors(userRepository, serverConfigRepository));
    }


    /**
     * Only stores the three references; nothing is resolved until get().
     */
    public RequestNetworkInterceptorsFactory(OkHttpProvider module, Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<ServerRepository> configRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    private final OkHttpProvider module;
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;
    private final Provider<ServerRepository> configRepositoryProvider;
}
