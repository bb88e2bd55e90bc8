package cz.pridador.base.payment.di;

import cz.pridador.base.payment.api.AfterOrderPaymentKtorService;
import hu.f_2;
import hu.i_2;
import io.ktor.client.HttpClient;
import wu.a_2;

public final class AfterOrderPaymentServiceFactory implements f_2<AfterOrderPaymentKtorService> {
    private final a_2<HttpClient> clientProvider;

    public AfterOrderPaymentServiceFactory(a_2<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static AfterOrderPaymentServiceFactory create(a_2<HttpClient> clientProvider) {
        return new AfterOrderPaymentServiceFactory(clientProvider);
    }

    /**
     * The HttpClient provider goes to the module method unresolved; no client is obtained in this
     * class.
     */
    public static AfterOrderPaymentKtorService newInstance(a_2<HttpClient> provider) {
        return i_2.d(PaymentModule.provideAfterOrderPaymentService(provider));
    }

    @Override
    public AfterOrderPaymentKtorService get() {
        // The same client provider is forwarded on every call.
        return newInstance(this.clientProvider);
    }
}
