/*
 * Builds a FeedbackApiRepository from an unresolved FeedbackKtorService provider and a resolved
 * FormService.
 */
package cz.pridador.base.feedback.api;

import dagger.internal.Factory;
import formapi.FormService;
import javax.inject.Provider;

public final class FeedbackApiFactory implements Factory<FeedbackApiRepository> {
    /**
     * Unlike formServiceProvider, this provider is handed on as is, so get() never calls
     * service.get() and the repository receives the provider itself.
     */
    private final Provider<FeedbackKtorService> service;
    private final Provider<FormService> formServiceProvider;

    public FeedbackApiFactory(Provider<FeedbackKtorService> provider, Provider<FormService> formServiceProvider) {
        this.service = provider;
        this.formServiceProvider = formServiceProvider;
    }

    public static FeedbackApiFactory create(Provider<FeedbackKtorService> provider, Provider<FormService> formServiceProvider) {
        return new FeedbackApiFactory(provider, formServiceProvider);
    }

    public static FeedbackApiRepository provide(Provider<FeedbackKtorService> provider, FormService formService) {
        return new FeedbackApiRepository(provider, formService);
    }

    @Override // dagger.Factory, inject.Provider
    public FeedbackApiRepository get() {
        // Only the FormService is resolved per call, and a new repository is built each time.
        return provide(service, formServiceProvider.get());
    }
}
