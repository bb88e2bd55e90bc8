/*
 * Supplies the HttpClient from HttpClientModule.provideSvcKtor, built on the same pattern as the
 * Api and Log Ktor factories. The base HttpClient reaches the module as an unresolved Provider.
 * The ServerRepository is resolved beforehand.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class SvcKtorClientFactory implements Factory<HttpClient> {
    @Override
    public HttpClient get() {
        // Resolves only the repository on each call. The base client provider is forwarded
        // untouched.
        return provideSvcKtorClient(module, clientProvider, configRepositoryProvider.get());
    }

    public static SvcKtorClientFactory create(HttpClientModule module,
                                              Provider<HttpClient> clientProvider,
                                              Provider<ServerRepository> configRepositoryProvider) {
        return new SvcKtorClientFactory(module, clientProvider, configRepositoryProvider);
    }

    /**
     * Accepts a resolved repository, so no factory instance is needed. A null client from
     * provideSvcKtor surfaces as a NullPointerException.
     */
    public static HttpClient provideSvcKtorClient(HttpClientModule module,
                                                  Provider<HttpClient> clientProvider,
                                                  ServerRepository configRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideSvcKtor(clientProvider, configRepository));
    }



    public SvcKtorClientFactory(HttpClientModule httpClientModule,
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
