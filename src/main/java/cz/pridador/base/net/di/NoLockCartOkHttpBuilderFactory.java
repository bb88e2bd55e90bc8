package cz.pridador.base.net.di;

import hu.f_2;
import hu.i_2;

import okhttp3.OkHttpClient;

import wu.a_2;

/**
 * Resolves the OkHttpClient on every get() and hands it to the module. The returned builder is
 * derived from that client, and its contents are decided by provideNoLockCartOkHttpBuilder.
 */
public final class NoLockCartOkHttpBuilderFactory implements f_2<OkHttpClient.Builder> {
    @Override
    public OkHttpClient.Builder get() {
        return provideNoLockCartOkHttpBuilder(module, okHttpClientProvider.get());
    }

    public static NoLockCartOkHttpBuilderFactory create(OkHttpProvider module, a_2<OkHttpClient> okHttpClientProvider) {
        return new NoLockCartOkHttpBuilderFactory(module, okHttpClientProvider);
    }

    public static OkHttpClient.Builder provideNoLockCartOkHttpBuilder(OkHttpProvider module, OkHttpClient okHttpClient) {
        return i_2.d(module.provideNoLockCartOkHttpBuilder(okHttpClient));
    }


    public NoLockCartOkHttpBuilderFactory(OkHttpProvider module, a_2<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private final OkHttpProvider module;
    private final a_2<OkHttpClient> okHttpClientProvider;
}
