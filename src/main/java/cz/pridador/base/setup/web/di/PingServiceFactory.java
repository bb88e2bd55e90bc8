/*
 * Supplies a PingKtorService by handing the HttpClient Provider itself to
 * SetupWebModule.providePingService. This factory never calls clientProvider.get(), so the module
 * decides when, and how often, a client is obtained. The module's result is null-checked before it
 * is returned.
 */
package cz.pridador.base.setup.web.di;

import cz.pridador.base.setup.web.api.PingKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class PingServiceFactory implements Factory<PingKtorService> {
    private final Provider<HttpClient> clientProvider;

    public PingServiceFactory(Provider<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static PingServiceFactory create(Provider<HttpClient> clientProvider) {
        return new PingServiceFactory(clientProvider);
    }

    public static PingKtorService newInstance(Provider<HttpClient> client) {
        return Preconditions.checkNotNullFromProvides(SetupWebModule.providePingService(client));
    }

    @Override
    public PingKtorService get() {
        return newInstance(clientProvider);
    }
}
