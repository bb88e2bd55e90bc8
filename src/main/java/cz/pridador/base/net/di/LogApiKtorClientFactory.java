package cz.pridador.base.net.di;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import hu.f_2;
import hu.i_2;

import io.ktor.client.HttpClient;

import wu.a_2;

/**
 * This has the same shape as ApiKtorClientFactory but routes through provideLogApiKtor instead.
 */
public final class LogApiKtorClientFactory implements f_2<HttpClient> {
    @Override
    public HttpClient get() {
        // clientProvider stays unresolved so the module controls when the base client is fetched.
        // The ServerRepository is resolved again on each get().
        return provideLogApiKtorClient(module, clientProvider, configRepositoryProvider.get());
    }

    public static LogApiKtorClientFactory create(HttpClientModule module,
                                              a_2<HttpClient> clientProvider,
                                              a_2<ServerRepository> crepProvider) {
        return new LogApiKtorClientFactory(module, clientProvider, crepProvider);
    }

    public static HttpClient provideLogApiKtorClient(HttpClientModule module,
                                                  a_2<HttpClient> clientProvider,
                                                  ServerRepository configRepository) {
        return i_2.d(module.provideLogApiKtor(clientProvider, configRepository));
    }



    public LogApiKtorClientFactory(HttpClientModule httpClientModule,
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
