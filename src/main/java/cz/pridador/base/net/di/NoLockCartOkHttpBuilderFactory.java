/*
 * Supplies an OkHttpClient.Builder from OkHttpProvider.provideNoLockCartOkHttpBuilder. The
 * OkHttpClient is taken from its provider on each get(), and only then does the module build on
 * it.
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NoLockCartOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    @Override
    public OkHttpClient.Builder get() {
        return provideNoLockCartOkHttpBuilder(module, okHttpClientProvider.get());
    }

    public static NoLockCartOkHttpBuilderFactory create(OkHttpProvider module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NoLockCartOkHttpBuilderFactory(module, okHttpClientProvider);
    }

    /**
     * Takes the client as a value, not a Provider. A null builder returned by the module surfaces
     * as a NullPointerException.
     */
    public static OkHttpClient.Builder provideNoLockCartOkHttpBuilder(OkHttpProvider module, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(module.provideNoLockCartOkHttpBuilder(okHttpClient));
    }


    public NoLockCartOkHttpBuilderFactory(OkHttpProvider module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private final OkHttpProvider module;
    private final Provider<OkHttpClient> okHttpClientProvider;
}
