/*
 * Supplies AdyenComplementApiRepository to Dagger from a FormService provider. get resolves the
 * provider once per call and hands the service to newInstance, which calls the constructor, so
 * each request gets a new repository.
 */
package cz.pridador.base.payment.repository;

import formapi.FormService;

public final class PaymentRepositoryFactory implements dagger.internal.Factory<AdyenComplementApiRepository> {
    private final javax.inject.Provider<FormService> formServiceProvider;

    public PaymentRepositoryFactory(javax.inject.Provider<FormService> formServiceProvider) {
        this.formServiceProvider = formServiceProvider;
    }

    public static PaymentRepositoryFactory create(javax.inject.Provider<FormService> formServiceProvider) {
        return new PaymentRepositoryFactory(formServiceProvider);
    }

    public static AdyenComplementApiRepository newInstance(FormService formService) {
        return new AdyenComplementApiRepository(formService);
    }

    @Override
    public AdyenComplementApiRepository get() {
        return newInstance(formServiceProvider.get());
    }
}
