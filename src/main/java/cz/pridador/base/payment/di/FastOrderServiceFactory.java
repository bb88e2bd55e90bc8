/*
 * Obtains a FastOrderKtorService from PaymentModule.provideFastOrderKtorService. It forwards the
 * HttpClient Provider unresolved, so this factory never obtains an HttpClient itself.
 */
package cz.pridador.base.payment.di;

import cz.pridador.base.payment.api.FastOrderKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class FastOrderServiceFactory implements Factory<FastOrderKtorService> {
    private final Provider<HttpClient> clientProvider;

    public FastOrderServiceFactory(Provider<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static FastOrderServiceFactory create(Provider<HttpClient> clientProvider) {
        return new FastOrderServiceFactory(clientProvider);
    }

    public static FastOrderKtorService newInstance(Provider<HttpClient> provider) {
        // checkNotNullFromProvides rejects a null result from the module with a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(PaymentModule.provideFastOrderKtorService(provider));
    }

    @Override
    public FastOrderKtorService get() {
        // Nothing is cached here, and every call asks the module again.
        return newInstance(this.clientProvider);
    }
}
