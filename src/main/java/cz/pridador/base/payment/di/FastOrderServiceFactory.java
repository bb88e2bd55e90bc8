package cz.pridador.base.payment.di;

import cz.pridador.base.payment.api.FastOrderKtorService;
import hu.f_2;
import hu.i_2;
import io.ktor.client.HttpClient;
import wu.a_2;

public final class FastOrderServiceFactory implements f_2<FastOrderKtorService> {
    private final a_2<HttpClient> clientProvider;

    public FastOrderServiceFactory(a_2<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static FastOrderServiceFactory create(a_2<HttpClient> clientProvider) {
        return new FastOrderServiceFactory(clientProvider);
    }

    /**
     * Like the after-order service, this receives the HttpClient provider itself rather than a
     * client instance.
     */
    public static FastOrderKtorService newInstance(a_2<HttpClient> provider) {
        return i_2.d(PaymentModule.provideFastOrderKtorService(provider));
    }

    @Override
    public FastOrderKtorService get() {
        // No get() is called on clientProvider here.
        return newInstance(this.clientProvider);
    }
}
