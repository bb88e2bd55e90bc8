package cz.pridador.base.paymentcard.repository;

import app.logging.api.EventLogger;
import cz.pridador.base.paymentcard.api.PaymentCardsKtorService;
import hu.f_2;
import kotlinx.serialization.json.Json;
import wu.a_2;

public final class PaymentCardRepositoryFactory implements f_2<PaymentCardsMergeRepository> {
    private final a_2<PaymentCardsKtorService> api;
    private final a_2<EventLogger> paymentCardRepositoryDependency;
    private final a_2<Json> jsonProvider;

    /**
     * Arguments are the service, then the logger, then Json. create() and newRepository keep this
     * same order.
     */
    public PaymentCardRepositoryFactory(final a_2<PaymentCardsKtorService> provider, a_2<EventLogger> provider2, final a_2<Json> provider3) {
        this.api = provider;
        this.paymentCardRepositoryDependency = provider2;
        this.jsonProvider = provider3;
    }

    @Override
    public PaymentCardsMergeRepository get() {
        // The logger and Json are resolved here, in that order. The service holder goes to the
        // repository unresolved.
        EventLogger eventLogger = paymentCardRepositoryDependency.get();
        Json json = jsonProvider.get();
        // Each get() builds a new repository with freshly fetched logger and Json.
        return newRepository(this.api, eventLogger, json);
    }

    public static PaymentCardRepositoryFactory create(final a_2<PaymentCardsKtorService> provider, final a_2<EventLogger> provider2, final a_2<Json> provider3) {
        return new cz.pridador.base.paymentcard.repository.PaymentCardRepositoryFactory(provider, provider2, provider3);
    }

    public static PaymentCardsMergeRepository newRepository(final a_2<PaymentCardsKtorService> provider, final EventLogger eventLogHelper, final Json json) {
        return new PaymentCardsMergeRepository(provider, eventLogHelper, json);
    }
}
