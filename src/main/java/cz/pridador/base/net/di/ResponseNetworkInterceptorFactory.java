/*
 * Supplies the response network interceptor list from
 * OkHttpProvider.getResponseNetworkInterceptor. It needs nothing but the module, so get() forwards
 * straight to the static method.
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.Interceptor;

public final class ResponseNetworkInterceptorFactory implements Factory<List<Interceptor>> {
    @Override
    public List<Interceptor> get() {
        return provideResponseNetworkInterceptor(module);
    }

    public static ResponseNetworkInterceptorFactory create(OkHttpProvider module) {
        return new ResponseNetworkInterceptorFactory(module);
    }

    /**
     * The name is singular, yet the method returns a List. A null result from the module throws a
     * NullPointerException.
     */
    public static List<Interceptor> provideResponseNetworkInterceptor(OkHttpProvider module) {
        return Preconditions.checkNotNullFromProvides(module.getResponseNetworkInterceptor());
    }


    public ResponseNetworkInterceptorFactory(OkHttpProvider module) {
        this.module = module;
    }

    private final OkHttpProvider module;
}
