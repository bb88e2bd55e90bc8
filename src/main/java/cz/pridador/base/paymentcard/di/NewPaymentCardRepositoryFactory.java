package cz.pridador.base.paymentcard.di;

import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository;
import formapi.FormService;

/**
 * Delegates construction to PaymentCardModule's static provider method. Both services are resolved
 * on every get().
 */
public final class NewPaymentCardRepositoryFactory implements dagger.internal.Factory<CardPaymentActionRepository> {
    private final javax.inject.Provider<FormService> serviceProvider;
    private final javax.inject.Provider<DeviceFingerprintSource> apiProvider;

    public NewPaymentCardRepositoryFactory(javax.inject.Provider<FormService> serviceProvider, javax.inject.Provider<DeviceFingerprintSource> apiProvider) {
        this.serviceProvider = serviceProvider;
        this.apiProvider = apiProvider;
    }

    public static NewPaymentCardRepositoryFactory create(javax.inject.Provider<FormService> serviceProvider, javax.inject.Provider<DeviceFingerprintSource> apiProvider) {
        return new NewPaymentCardRepositoryFactory(serviceProvider, apiProvider);
    }

    /**
     * The module result passes through dagger.internal.Preconditions.checkNotNullFromProvides. Argument order must match
     * provideNewPaymentCardRepository: form service, then fingerprint source.
     */
    public static CardPaymentActionRepository newInstance(FormService formService, DeviceFingerprintSource paymentApi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.provideNewPaymentCardRepository(formService, paymentApi));
    }

    @Override
    public CardPaymentActionRepository get() {
        return newInstance(serviceProvider.get(), apiProvider.get());
    }
}
