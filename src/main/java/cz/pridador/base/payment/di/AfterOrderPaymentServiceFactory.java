/*
 * Obtains an AfterOrderPaymentKtorService from PaymentModule.provideAfterOrderPaymentService. It
 * forwards the HttpClient Provider without resolving it, so this factory never obtains an
 * HttpClient.
 */
package cz.pridador.base.payment.di;

import cz.pridador.base.payment.api.AfterOrderPaymentKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class AfterOrderPaymentServiceFactory implements Factory<AfterOrderPaymentKtorService> {
    private final Provider<HttpClient> clientProvider;

    public AfterOrderPaymentServiceFactory(Provider<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static AfterOrderPaymentServiceFactory create(Provider<HttpClient> clientProvider) {
        return new AfterOrderPaymentServiceFactory(clientProvider);
    }

    public static AfterOrderPaymentKtorService newInstance(Provider<HttpClient> provider) {
        // checkNotNullFromProvides turns a null result from the module into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(PaymentModule.provideAfterOrderPaymentService(provider));
    }

    @Override
    public AfterOrderPaymentKtorService get() {
        // Each call asks the module again, and whether a new service comes back each time is
        // decided by that module method.
        return newInstance(this.clientProvider);
    }
}
