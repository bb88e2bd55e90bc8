/*
 * Creates IsReadyToPayGooglePayUseCase instances for Dagger from a PaymentsClientProvider. The
 * provider is held unresolved and fetched in get. newInstance passes that value straight to the
 * use case constructor, so each get returns a new use case.
 */
package cz.pridador.base.payment.viewmodel.googlepay.usecase;

import cz.pridador.base.payment.di.PaymentsClientProvider;

public final class GooglePayUseCaseFactory implements dagger.internal.Factory<IsReadyToPayGooglePayUseCase> {
    private final javax.inject.Provider<PaymentsClientProvider> paymentsClientProvider;

    public GooglePayUseCaseFactory(javax.inject.Provider<PaymentsClientProvider> paymentsClientProvider) {
        this.paymentsClientProvider = paymentsClientProvider;
    }

    public static GooglePayUseCaseFactory create(javax.inject.Provider<PaymentsClientProvider> paymentsClientProvider) {
        return new GooglePayUseCaseFactory(paymentsClientProvider);
    }

    /**
     * The parameter named paymentsClient is the PaymentsClientProvider itself, not a client taken
     * from it.
     */
    public static IsReadyToPayGooglePayUseCase newInstance(PaymentsClientProvider paymentsClient) {
        return new IsReadyToPayGooglePayUseCase(paymentsClient);
    }

    @Override
    public IsReadyToPayGooglePayUseCase get() {
        return newInstance(paymentsClientProvider.get());
    }
}
