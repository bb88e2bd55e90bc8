/*
 * Supplies an OkHttpClient.Builder from OkHttpProvider.provideNoInterceptorsOkHttpBuilder. Each
 * get() first resolves the OkHttpClient and then passes that concrete client to the module.
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NoInterceptorsOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    @Override
    public OkHttpClient.Builder get() {
        return provideNoInterceptorsOkHttpBuilder(module, okHttpClientProvider.get());
    }

    public static NoInterceptorsOkHttpBuilderFactory create(OkHttpProvider module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NoInterceptorsOkHttpBuilderFactory(module, okHttpClientProvider);
    }

    /**
     * Needs an already resolved OkHttpClient. checkNotNullFromProvides turns a null builder from
     * the module into a NullPointerException.
     */
    public static OkHttpClient.Builder provideNoInterceptorsOkHttpBuilder(OkHttpProvider module, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(module.provideNoInterceptorsOkHttpBuilder(okHttpClient));
    }


    public NoInterceptorsOkHttpBuilderFactory(OkHttpProvider module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private final OkHttpProvider module;
    private final Provider<OkHttpClient> okHttpClientProvider;

}
