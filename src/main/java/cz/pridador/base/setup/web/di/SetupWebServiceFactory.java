package cz.pridador.base.setup.web.di;

import cz.pridador.base.setup.web.api.SetupWebKtorService;

import hu.f_2;
import hu.i_2;
import io.ktor.client.HttpClient;
import wu.a_2;

public final class SetupWebServiceFactory implements f_2<SetupWebKtorService> {
    private final a_2<HttpClient> clientProvider;

    public SetupWebServiceFactory(a_2<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static SetupWebServiceFactory create(a_2<HttpClient> clientProvider) {
        return new SetupWebServiceFactory(clientProvider);
    }

    /**
     * Receives the HttpClient provider itself. Creating the service here does not resolve the
     * client.
     */
    public static SetupWebKtorService newInstance(a_2<HttpClient> client) {
        return i_2.d(SetupWebModule.provideSetupWebService(client));
    }

    @Override
    public SetupWebKtorService get() {
        // Passes the provider through as is, without calling get() on it.
        return newInstance(clientProvider);
    }
}
