package cz.pridador.base.dynamicform.repository;

import cz.pridador.base.dynamicform.api.DynamicFormKtorService;
import dagger.internal.Factory;
import formapi.FormService;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;

/**
 * Builds a DynamicFormApiRepository from Json, FormService and the ktor service. Every get()
 * produces a new repository.
 */
public final class DynamicFormRepositoryFactory implements Factory<DynamicFormApiRepository> {
    private final Provider<Json> json;
    /**
     * Despite its name, this supplies the FormService that becomes the second constructor
     * argument.
     */
    private final Provider<FormService> logger;
    private final Provider<DynamicFormKtorService> api;

    public DynamicFormRepositoryFactory(Provider<Json> provider, Provider<FormService> provider2, Provider<DynamicFormKtorService> provider3) {
        this.json = provider;
        this.logger = provider2;
        this.api = provider3;
    }

    public static DynamicFormRepositoryFactory create(Provider<Json> provider, Provider<FormService> provider2, Provider<DynamicFormKtorService> provider3) {
        return new DynamicFormRepositoryFactory(provider, provider2, provider3);
    }

    public static DynamicFormApiRepository provide(Json json, FormService formService, DynamicFormKtorService dynamicFormKtorService) {
        return new DynamicFormApiRepository(json, formService, dynamicFormKtorService);
    }

    @Override // dagger.Factory, inject.Provider
    public DynamicFormApiRepository get() {
        return provide(json.get(), logger.get(), api.get());
    }
}
