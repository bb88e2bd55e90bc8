package cz.pridador.base.setup.web.di;

import cz.pridador.base.setup.web.api.PingKtorService;

import hu.f_2;
import hu.i_2;
import io.ktor.client.HttpClient;
import wu.a_2;

public final class PingServiceFactory implements f_2<PingKtorService> {
    private final a_2<HttpClient> clientProvider;

    public PingServiceFactory(a_2<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static PingServiceFactory create(a_2<HttpClient> clientProvider) {
        return new PingServiceFactory(clientProvider);
    }

    /**
     * Takes the provider itself, not an HttpClient. Building the service here never resolves the
     * client.
     */
    public static PingKtorService newInstance(a_2<HttpClient> client) {
        return i_2.d(SetupWebModule.providePingService(client));
    }

    @Override
    public PingKtorService get() {
        // Passes the stored provider on unresolved; get() is not called on it here.
        return newInstance(clientProvider);
    }
}
