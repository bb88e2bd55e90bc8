package cz.pridador.base.feedback.api;

import dagger.internal.Factory;
import formapi.FormService;
import javax.inject.Provider;

public final class FeedbackApiFactory implements Factory<FeedbackApiRepository> {
    private final Provider<FeedbackKtorService> service;
    /**
     * Despite its name, converter holds the FormService provider.
     */
    private final Provider<FormService> converter;

    public FeedbackApiFactory(Provider<FeedbackKtorService> provider, Provider<FormService> provider2) {
        this.service = provider;
        this.converter = provider2;
    }

    public static FeedbackApiFactory create(Provider<FeedbackKtorService> provider, Provider<FormService> provider2) {
        return new FeedbackApiFactory(provider, provider2);
    }

    /**
     * The ktor service is passed as a provider, which leaves its resolution to the repository.
     * Only FormService is resolved when get() runs.
     */
    public static FeedbackApiRepository provide(Provider<FeedbackKtorService> provider, FormService formService) {
        return new FeedbackApiRepository(provider, formService);
    }

    @Override // dagger.Factory, inject.Provider
    public FeedbackApiRepository get() {
        return provide(service, converter.get());
    }
}
