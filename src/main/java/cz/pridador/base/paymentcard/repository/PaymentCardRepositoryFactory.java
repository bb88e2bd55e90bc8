/*
 * Dagger factory that assembles a PaymentCardsMergeRepository from three inputs. The API service
 * stays wrapped in its Provider and is handed over unresolved. The EventLogger and Json are
 * resolved on each get() call and passed as plain values. Every get() builds a new repository.
 */
package cz.pridador.base.paymentcard.repository;

import app.logging.api.EventLogger;
import cz.pridador.base.paymentcard.api.PaymentCardsKtorService;
import dagger.internal.Factory;
import kotlinx.serialization.json.Json;
import javax.inject.Provider;

public final class PaymentCardRepositoryFactory implements Factory<PaymentCardsMergeRepository> {
    private final Provider<PaymentCardsKtorService> apiProvider;
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<Json> jsonProvider;

    /**
     * The constructor argument order (API, logger, Json) matches create() and the fields, so
     * generated callers can pass them positionally.
     */
    public PaymentCardRepositoryFactory(final Provider<PaymentCardsKtorService> apiProvider, Provider<EventLogger> eventLoggerProvider, final Provider<Json> jsonProvider) {
        this.apiProvider = apiProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public PaymentCardsMergeRepository get() {
        // Logger and Json are fetched from their providers here, in this order, so any provider
        // failure surfaces before the repository is constructed. Only apiProvider is left for the
        // repository to query later.
        EventLogger eventLogger = eventLoggerProvider.get();
        Json json = jsonProvider.get();
        return newRepository(this.apiProvider, eventLogger, json);
    }

    public static PaymentCardRepositoryFactory create(final Provider<PaymentCardsKtorService> apiProvider, final Provider<EventLogger> eventLoggerProvider, final Provider<Json> jsonProvider) {
        // The fully qualified name refers to this same class.
        return new cz.pridador.base.paymentcard.repository.PaymentCardRepositoryFactory(apiProvider, eventLoggerProvider, jsonProvider);
    }

    public static PaymentCardsMergeRepository newRepository(final Provider<PaymentCardsKtorService> apiProvider, final EventLogger eventLogger, final Json json) {
        return new PaymentCardsMergeRepository(apiProvider, eventLogger, json);
    }
}
