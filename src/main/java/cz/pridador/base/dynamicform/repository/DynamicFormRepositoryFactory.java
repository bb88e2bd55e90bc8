/*
 * Builds a DynamicFormApiRepository from a kotlinx.serialization Json instance, a FormService and
 * a DynamicFormKtorService. get() resolves the three providers in the order Json, FormService, API
 * service. It passes them to provide(), which constructs the repository directly without a null
 * check.
 */
package cz.pridador.base.dynamicform.repository;

import cz.pridador.base.dynamicform.api.DynamicFormKtorService;
import dagger.internal.Factory;
import formapi.FormService;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;

/**
 * The produced type is the concrete DynamicFormApiRepository, not the DynamicFormRepository type
 * that DynamicFormViewModelFactory consumes.
 */
public final class DynamicFormRepositoryFactory implements Factory<DynamicFormApiRepository> {
    private final Provider<Json> jsonProvider;
    private final Provider<FormService> formServiceProvider;
    private final Provider<DynamicFormKtorService> apiProvider;

    public DynamicFormRepositoryFactory(Provider<Json> jsonProvider, Provider<FormService> formServiceProvider, Provider<DynamicFormKtorService> apiProvider) {
        this.jsonProvider = jsonProvider;
        this.formServiceProvider = formServiceProvider;
        this.apiProvider = apiProvider;
    }

    public static DynamicFormRepositoryFactory create(Provider<Json> jsonProvider, Provider<FormService> formServiceProvider, Provider<DynamicFormKtorService> apiProvider) {
        return new DynamicFormRepositoryFactory(jsonProvider, formServiceProvider, apiProvider);
    }

    public static DynamicFormApiRepository provide(Json json, FormService formService, DynamicFormKtorService dynamicFormKtorService) {
        return new DynamicFormApiRepository(json, formService, dynamicFormKtorService);
    }

    @Override // dagger.Factory, inject.Provider
    public DynamicFormApiRepository get() {
        // A new repository is built on each call.
        return provide(jsonProvider.get(), formServiceProvider.get(), apiProvider.get());
    }
}
