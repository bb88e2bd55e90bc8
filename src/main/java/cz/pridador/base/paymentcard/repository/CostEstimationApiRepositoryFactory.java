package cz.pridador.base.paymentcard.repository;

import cz.pridador.base.paymentcard.api.PaymentCardsKtorService;
import hu.f_2;
import wu.a_2;

public final class CostEstimationApiRepositoryFactory implements f_2<CostEstimationApiRepository> {
    private final a_2<PaymentCardsKtorService> provider;

    public CostEstimationApiRepositoryFactory(final a_2<PaymentCardsKtorService> provider) {
        this.provider = provider;
    }

    @Override
    public CostEstimationApiRepository get() {
        // The holder itself is handed over, not a resolved service, so PaymentCardsKtorService is
        // not fetched when the repository is built.
        return newCostEstimationApiRepository(this.provider);
    }

    public static CostEstimationApiRepositoryFactory create(final a_2<PaymentCardsKtorService> provider) {
        return new CostEstimationApiRepositoryFactory(provider);
    }

    /**
     * This takes the holder rather than the service. Callers must not pass a resolved instance.
     */
    public static CostEstimationApiRepository newCostEstimationApiRepository(final a_2<PaymentCardsKtorService> provider) {
        return new CostEstimationApiRepository(provider);
    }
}
