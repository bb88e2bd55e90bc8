package cz.pridador.base.paymentcard.repository;

import app.logging.api.EventLogger;
import cz.pridador.base.paymentcard.api.PaymentCardsKtorService;
import dagger.internal.Factory;
import kotlinx.serialization.json.Json;
import javax.inject.Provider;

public final class PaymentCardRepositoryFactory implements Factory<PaymentCardsMergeRepository> {
    private final Provider<PaymentCardsKtorService> api;
    private final Provider<EventLogger> paymentCardRepositoryDependency;
    private final Provider<Json> jsonProvider;

    /**
     * Arguments are the service, then the logger, then Json. create() and newRepository keep this
     * same order.
     */
    public PaymentCardRepositoryFactory(final Provider<PaymentCardsKtorService> provider, Provider<EventLogger> provider2, final Provider<Json> provider3) {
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

    public static PaymentCardRepositoryFactory create(final Provider<PaymentCardsKtorService> provider, final Provider<EventLogger> provider2, final Provider<Json> provider3) {
        return new cz.pridador.base.paymentcard.repository.PaymentCardRepositoryFactory(provider, provider2, provider3);
    }

    public static PaymentCardsMergeRepository newRepository(final Provider<PaymentCardsKtorService> provider, final EventLogger eventLogHelper, final Json json) {
        return new PaymentCardsMergeRepository(provider, eventLogHelper, json);
    }
}
