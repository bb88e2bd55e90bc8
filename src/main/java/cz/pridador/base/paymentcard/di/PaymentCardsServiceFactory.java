/*
 * Provides PaymentCardsKtorService by calling PaymentCardModule.providePaymentCardsService with
 * the HttpClient provider itself. This factory never resolves the client; when it is fetched is up
 * to the module. A null service makes checkNotNullFromProvides throw.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.paymentcard.api.PaymentCardsKtorService;
import io.ktor.client.HttpClient;

public final class PaymentCardsServiceFactory implements dagger.internal.Factory<PaymentCardsKtorService> {
    private final javax.inject.Provider<HttpClient> clientProvider;

    public PaymentCardsServiceFactory(javax.inject.Provider<HttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static PaymentCardsServiceFactory create(javax.inject.Provider<HttpClient> clientProvider) {
        return new PaymentCardsServiceFactory(clientProvider);
    }

    public static PaymentCardsKtorService providePaymentCardsService(javax.inject.Provider<HttpClient> clientProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providePaymentCardsService(clientProvider));
    }

    @Override
    public PaymentCardsKtorService get() {
        return providePaymentCardsService(clientProvider);
    }
}
