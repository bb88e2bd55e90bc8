/*
 * Supplies DynamicFormKtorService instances to Dagger from an HttpClient and a FileUploadHelper.
 * create() wraps the two providers. get() resolves both, client first, and passes them to
 * provide(), which calls the service constructor. Callers that already hold both objects can use
 * provide() directly.
 */
package cz.pridador.base.dynamicform.api;

import cz.pridador.base.form.util.FileUploadHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.ktor.client.HttpClient;

public final class DynamicFormApiFactory implements Factory<DynamicFormKtorService> {
    private final Provider<HttpClient> clientProvider;
    private final Provider<FileUploadHelper> fileUploadHelperProvider;

    public DynamicFormApiFactory(Provider<HttpClient> clientProvider, Provider<FileUploadHelper> fileUploadHelperProvider) {
        this.clientProvider = clientProvider;
        this.fileUploadHelperProvider = fileUploadHelperProvider;
    }

    public static DynamicFormApiFactory create(Provider<HttpClient> clientProvider, Provider<FileUploadHelper> fileUploadHelperProvider) {
        return new DynamicFormApiFactory(clientProvider, fileUploadHelperProvider);
    }

    public static DynamicFormKtorService provide(HttpClient httpClient, FileUploadHelper fileUploadHelper) {
        return new DynamicFormKtorService(httpClient, fileUploadHelper);
    }

    @Override // dagger.Factory, inject.Provider
    public DynamicFormKtorService get() {
        // Each call asks both providers again and builds a fresh service.
        return provide(clientProvider.get(), fileUploadHelperProvider.get());
    }
}
