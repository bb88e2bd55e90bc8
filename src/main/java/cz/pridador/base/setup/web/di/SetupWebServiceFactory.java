/*
 * Supplies a SetupWebKtorService by passing the HttpClient Provider unchanged to
 * SetupWebModule.provideSetupWebService. No client is resolved here; it is fetched only when the
 * module or service asks the Provider. A null from the module makes checkNotNullFromProvides throw
 * a NullPointerException.
 */
package cz.pridador.base.setup.web.di;

import cz.pridador.base.setup.web.api.SetupWebKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class SetupWebServiceFactory implements Factory<SetupWebKtorService> {
    private final Provider<HttpClient> clientProvider;

    public SetupWebServiceFactory(Provider<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static SetupWebServiceFactory create(Provider<HttpClient> clientProvider) {
        return new SetupWebServiceFactory(clientProvider);
    }

    public static SetupWebKtorService newInstance(Provider<HttpClient> client) {
        return Preconditions.checkNotNullFromProvides(SetupWebModule.provideSetupWebService(client));
    }

    @Override
    public SetupWebKtorService get() {
        return newInstance(clientProvider);
    }
}
