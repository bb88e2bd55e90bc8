package cz.pridador.base.dynamicform.api;

import cz.pridador.base.form.util.FileUploadHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.ktor.client.HttpClient;

/**
 * Builds a new DynamicFormKtorService on every get(). The client and the upload helper are fetched
 * from their providers each time.
 */
public final class DynamicFormApiFactory implements Factory<DynamicFormKtorService> {
    private final Provider<HttpClient> client;
    private final Provider<FileUploadHelper> formUtil;

    public DynamicFormApiFactory(Provider<HttpClient> provider, Provider<FileUploadHelper> provider2) {
        this.client = provider;
        this.formUtil = provider2;
    }

    public static DynamicFormApiFactory create(Provider<HttpClient> provider, Provider<FileUploadHelper> provider2) {
        return new DynamicFormApiFactory(provider, provider2);
    }

    /**
     * Arguments must follow the constructor order: the client first, then the upload helper.
     */
    public static DynamicFormKtorService provide(HttpClient httpClient, FileUploadHelper fileUploadHelper) {
        return new DynamicFormKtorService(httpClient, fileUploadHelper);
    }

    @Override // dagger.Factory, inject.Provider
    public DynamicFormKtorService get() {
        return provide(client.get(), formUtil.get());
    }
}
