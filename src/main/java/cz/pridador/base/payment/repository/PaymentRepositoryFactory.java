package cz.pridador.base.payment.repository;

import formapi.FormService;

/**
 * Each get() wraps the FormService in a new AdyenComplementApiRepository. The service is looked up
 * per call, never stored.
 */
public final class PaymentRepositoryFactory implements hu.f_2<AdyenComplementApiRepository> {
    private final wu.a_2<FormService> apiProvider;

    public PaymentRepositoryFactory(wu.a_2<FormService> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static PaymentRepositoryFactory create(wu.a_2<FormService> apiProvider) {
        return new PaymentRepositoryFactory(apiProvider);
    }

    public static AdyenComplementApiRepository newInstance(FormService formService) {
        return new AdyenComplementApiRepository(formService);
    }

    @Override
    public AdyenComplementApiRepository get() {
        return newInstance(apiProvider.get());
    }
}
