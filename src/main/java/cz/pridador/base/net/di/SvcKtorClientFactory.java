package cz.pridador.base.net.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import hu.f_2;
import hu.i_2;

import io.ktor.client.HttpClient;

import wu.a_2;

/**
 * This has the same shape as ApiKtorClientFactory but routes through provideSvcKtor instead.
 */
public final class SvcKtorClientFactory implements f_2<HttpClient> {
    @Override
    public HttpClient get() {
        // The base client provider is passed through unresolved. Only the ServerRepository is
        // fetched here, and it is fetched on every call.
        return provideSvcKtorClient(module, clientProvider, configRepositoryProvider.get());
    }

    public static SvcKtorClientFactory create(HttpClientModule module,
                                              a_2<HttpClient> clientProvider,
                                              a_2<ServerRepository> crepProvider) {
        return new SvcKtorClientFactory(module, clientProvider, crepProvider);
    }

    public static HttpClient provideSvcKtorClient(HttpClientModule module,
                                                  a_2<HttpClient> clientProvider,
                                                  ServerRepository configRepository) {
        return i_2.d(module.provideSvcKtor(clientProvider, configRepository));
    }



    public SvcKtorClientFactory(HttpClientModule httpClientModule,
                                a_2<HttpClient> clientProvider,
                                a_2<ServerRepository> configRepositoryProvider) {
        this.module = httpClientModule;
        this.clientProvider = clientProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    private final HttpClientModule module;
  private final a_2<HttpClient> clientProvider;
    private final a_2<ServerRepository> configRepositoryProvider;
}
