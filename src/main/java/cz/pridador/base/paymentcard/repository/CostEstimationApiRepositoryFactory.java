/*
 * Dagger factory for CostEstimationApiRepository. Unlike factories that resolve their dependency
 * first, it hands the Provider of PaymentCardsKtorService straight to the repository constructor.
 */
package cz.pridador.base.paymentcard.repository;

import cz.pridador.base.paymentcard.api.PaymentCardsKtorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CostEstimationApiRepositoryFactory implements Factory<CostEstimationApiRepository> {
    private final Provider<PaymentCardsKtorService> provider;

    public CostEstimationApiRepositoryFactory(final Provider<PaymentCardsKtorService> provider) {
        this.provider = provider;
    }

    /**
     * The Provider itself is passed on, not its value, so no PaymentCardsKtorService is requested
     * while the repository is being built. A new repository is created on every call.
     */
    @Override
    public CostEstimationApiRepository get() {
        return newCostEstimationApiRepository(this.provider);
    }

    public static CostEstimationApiRepositoryFactory create(final Provider<PaymentCardsKtorService> provider) {
        return new CostEstimationApiRepositoryFactory(provider);
    }

    public static CostEstimationApiRepository newCostEstimationApiRepository(final Provider<PaymentCardsKtorService> provider) {
        return new CostEstimationApiRepository(provider);
    }
}
