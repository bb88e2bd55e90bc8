package cz.pridador.base.paymentcard.di;

import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository;
import formapi.FormService;

/**
 * Delegates construction to PaymentCardModule's static provider method. Both services are resolved
 * on every get().
 */
public final class NewPaymentCardRepositoryFactory implements hu.f_2<CardPaymentActionRepository> {
    private final wu.a_2<FormService> serviceProvider;
    private final wu.a_2<DeviceFingerprintSource> apiProvider;

    public NewPaymentCardRepositoryFactory(wu.a_2<FormService> serviceProvider, wu.a_2<DeviceFingerprintSource> apiProvider) {
        this.serviceProvider = serviceProvider;
        this.apiProvider = apiProvider;
    }

    public static NewPaymentCardRepositoryFactory create(wu.a_2<FormService> serviceProvider, wu.a_2<DeviceFingerprintSource> apiProvider) {
        return new NewPaymentCardRepositoryFactory(serviceProvider, apiProvider);
    }

    /**
     * The module result passes through hu.i_2.d. Argument order must match
     * provideNewPaymentCardRepository: form service, then fingerprint source.
     */
    public static CardPaymentActionRepository newInstance(FormService formService, DeviceFingerprintSource paymentApi) {
        return hu.i_2.d(PaymentCardModule.provideNewPaymentCardRepository(formService, paymentApi));
    }

    @Override
    public CardPaymentActionRepository get() {
        return newInstance(serviceProvider.get(), apiProvider.get());
    }
}
