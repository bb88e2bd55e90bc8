/*
 * Dagger factory for RegisterKtorService. The HttpClient is not resolved here: get passes the
 * Provider itself to IdentityModule.provideRegisterService, so when, or whether, a client is
 * obtained is up to that module method. The returned service is checked non-null before it is
 * handed out.
 */
package cz.pridador.base.identity.di;

import cz.pridador.base.identity.api.RegisterKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class RegisterServiceFactory implements Factory<RegisterKtorService> {
    private final Provider<HttpClient> httpClientProvider;

    public RegisterServiceFactory(Provider<HttpClient> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public RegisterKtorService get() {
        return provideRegisterService(httpClientProvider);
    }

    public static RegisterServiceFactory create(Provider<HttpClient> httpClientProvider) {
        return new RegisterServiceFactory(httpClientProvider);
    }

    public static RegisterKtorService provideRegisterService(Provider<HttpClient> httpClientProvider) {
        return Preconditions.checkNotNullFromProvides(IdentityModule.provideRegisterService(httpClientProvider));
    }
}
