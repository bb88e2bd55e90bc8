package cz.pridador.base.net.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import hu.f_2;
import hu.i_2;

import io.ktor.client.HttpClient;

import wu.a_2;

/**
 * This class holds only the module and two providers. Each get() asks the module for a client.
 */
public final class ApiKtorClientFactory implements f_2<HttpClient> {
    @Override
    public HttpClient get() {
        // clientProvider is handed over unresolved, so the module decides when to fetch the base
        // client. Only the ServerRepository is resolved here, on every call.
        return provideApiKtorClient(module, clientProvider, configRepositoryProvider.get());
    }

    public static ApiKtorClientFactory create(HttpClientModule module,
                                              a_2<HttpClient> clientProvider,
                                              a_2<ServerRepository> crepProvider) {
        return new ApiKtorClientFactory(module, clientProvider, crepProvider);
    }

    public static HttpClient provideApiKtorClient(HttpClientModule module,
                                                  a_2<HttpClient> clientProvider,
                                                  ServerRepository configRepository) {
        return i_2.d(module.provideApiKtor(clientProvider, configRepository));
    }



    public ApiKtorClientFactory(HttpClientModule httpClientModule,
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
