package cz.pridador.base.net.di;

import hu.f_2;
import hu.i_2;

import okhttp3.OkHttpClient;

import wu.a_2;

/**
 * Resolves the OkHttpClient on each get() and asks the module to derive a builder from it. What
 * that builder leaves out is decided by the module.
 */
public final class NoCaptchaOkHttpBuilderFactory implements f_2<OkHttpClient.Builder> {
    @Override
    public OkHttpClient.Builder get() {
        return provideNoCaptchaOkHttpBuilder(module, okHttpClientProvider.get());
    }

    public static NoCaptchaOkHttpBuilderFactory create(OkHttpProvider module, a_2<OkHttpClient> okHttpClientProvider) {
        return new NoCaptchaOkHttpBuilderFactory(module, okHttpClientProvider);
    }

    public static OkHttpClient.Builder provideNoCaptchaOkHttpBuilder(OkHttpProvider module, OkHttpClient okHttpClient) {
        return i_2.d(module.provideNoCaptchaOkHttpBuilder(okHttpClient));
    }


    public NoCaptchaOkHttpBuilderFactory(OkHttpProvider module, a_2<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private final OkHttpProvider module;
    private final a_2<OkHttpClient> okHttpClientProvider;
}
