/*
 * Supplies the HttpClient from HttpClientModule.provideLogApiKtor, following the same pattern as
 * the other Ktor client factories in this package. The base HttpClient goes to the module as an
 * unresolved Provider. The ServerRepository is resolved first and passed as a value.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class LogApiKtorClientFactory implements Factory<HttpClient> {
    @Override
    public HttpClient get() {
        // Only configRepositoryProvider is queried here, once per call. clientProvider is never
        // called in this class.
        return provideLogApiKtorClient(module, clientProvider, configRepositoryProvider.get());
    }

    public static LogApiKtorClientFactory create(HttpClientModule module,
                                              Provider<HttpClient> clientProvider,
                                              Provider<ServerRepository> configRepositoryProvider) {
        return new LogApiKtorClientFactory(module, clientProvider, configRepositoryProvider);
    }

    /**
     * Usable without a factory instance when the repository is already at hand. A null result from
     * provideLogApiKtor becomes a NullPointerException instead of a null client.
     */
    public static HttpClient provideLogApiKtorClient(HttpClientModule module,
                                                  Provider<HttpClient> clientProvider,
                                                  ServerRepository configRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideLogApiKtor(clientProvider, configRepository));
    }



    public LogApiKtorClientFactory(HttpClientModule httpClientModule,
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
