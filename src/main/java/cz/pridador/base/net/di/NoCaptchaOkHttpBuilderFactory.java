/*
 * Supplies an OkHttpClient.Builder from OkHttpProvider.provideNoCaptchaOkHttpBuilder. Unlike the
 * Ktor factories here, the OkHttpClient is fetched from its provider before the module call, once
 * on every get().
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NoCaptchaOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    @Override
    public OkHttpClient.Builder get() {
        return provideNoCaptchaOkHttpBuilder(module, okHttpClientProvider.get());
    }

    public static NoCaptchaOkHttpBuilderFactory create(OkHttpProvider module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NoCaptchaOkHttpBuilderFactory(module, okHttpClientProvider);
    }

    /**
     * The caller passes a resolved client. A null builder from the module fails with a
     * NullPointerException.
     */
    public static OkHttpClient.Builder provideNoCaptchaOkHttpBuilder(OkHttpProvider module, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(module.provideNoCaptchaOkHttpBuilder(okHttpClient));
    }


    public NoCaptchaOkHttpBuilderFactory(OkHttpProvider module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private final OkHttpProvider module;
    private final Provider<OkHttpClient> okHttpClientProvider;
}
