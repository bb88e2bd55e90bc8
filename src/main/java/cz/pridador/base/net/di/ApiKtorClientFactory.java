/*
 * Supplies an HttpClient made by HttpClientModule.provideApiKtor from a base HttpClient and a
 * ServerRepository. get() resolves the ServerRepository before each module call. The base client
 * is handed over as an unresolved Provider, so the module decides whether and when to obtain it.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ApiKtorClientFactory implements Factory<HttpClient> {
    @Override
    public HttpClient get() {
        // configRepositoryProvider is asked again on every call. Whether that yields a new or a
        // shared repository depends on how ServerRepository is bound, not on this class.
        return provideApiKtorClient(module, clientProvider, configRepositoryProvider.get());
    }

    public static ApiKtorClientFactory create(HttpClientModule module,
                                              Provider<HttpClient> clientProvider,
                                              Provider<ServerRepository> configRepositoryProvider) {
        return new ApiKtorClientFactory(module, clientProvider, configRepositoryProvider);
    }

    /**
     * Static, so the same module call can be made with a repository that is already resolved.
     * checkNotNullFromProvides throws a NullPointerException if provideApiKtor returns null, so
     * callers never receive a null client.
     */
    public static HttpClient provideApiKtorClient(HttpClientModule module,
                                                  Provider<HttpClient> clientProvider,
                                                  ServerRepository configRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideApiKtor(clientProvider, configRepository));
    }



    public ApiKtorClientFactory(HttpClientModule httpClientModule,
                                Provider<HttpClient> clientProvider,
                                Provider<ServerRepository> configRepositoryProvider) {
        this.module = httpClientModule;
        this.clientProvider = clientProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    private final HttpClientModule module;
  private final Provider<HttpClient> clientProvider;
    private final Provider<ServerRepository> configRepositoryProvider;
}
