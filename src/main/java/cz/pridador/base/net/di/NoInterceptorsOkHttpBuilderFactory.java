package cz.pridador.base.net.di;

import hu.f_2;
import hu.i_2;

import okhttp3.OkHttpClient;

import wu.a_2;

/**
 * Resolves the OkHttpClient on every get() and hands it to the module. The returned builder comes
 * from that client, and the module's choice decides which interceptors it keeps.
 */
public final class NoInterceptorsOkHttpBuilderFactory implements f_2<OkHttpClient.Builder> {
    @Override
    public OkHttpClient.Builder get() {
        return provideNoInterceptorsOkHttpBuilder(module, okHttpClientProvider.get());
    }

    public static NoInterceptorsOkHttpBuilderFactory create(OkHttpProvider module, a_2<OkHttpClient> okHttpClientProvider) {
        return new NoInterceptorsOkHttpBuilderFactory(module, okHttpClientProvider);
    }

    public static OkHttpClient.Builder provideNoInterceptorsOkHttpBuilder(OkHttpProvider module, OkHttpClient okHttpClient) {
        return i_2.d(module.provideNoInterceptorsOkHttpBuilder(okHttpClient));
    }


    public NoInterceptorsOkHttpBuilderFactory(OkHttpProvider module, a_2<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private final OkHttpProvider module;
    private final a_2<OkHttpClient> okHttpClientProvider;

}
