package cz.pridador.base.paymentcard.di;

import cz.pridador.base.paymentcard.api.PaymentCardsKtorService;
import io.ktor.client.HttpClient;

public final class PaymentCardsServiceFactory implements hu.f_2<PaymentCardsKtorService> {
    private final wu.a_2<HttpClient> clientProvider;

    public PaymentCardsServiceFactory(wu.a_2<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static PaymentCardsServiceFactory create(wu.a_2<HttpClient> clientProvider) {
        return new PaymentCardsServiceFactory(clientProvider);
    }

    /**
     * Hands the HttpClient provider, not a client, to the module, so resolving the client is left
     * to the module.
     */
    public static PaymentCardsKtorService providePaymentCardsService(wu.a_2<HttpClient> clientProvider) {
        return hu.i_2.d(PaymentCardModule.providePaymentCardsService(clientProvider));
    }

    @Override
    public PaymentCardsKtorService get() {
        return providePaymentCardsService(clientProvider);
    }
}
