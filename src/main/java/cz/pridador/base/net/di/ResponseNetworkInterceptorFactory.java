package cz.pridador.base.net.di;

import hu.f_2;
import hu.i_2;

import java.util.List;

import okhttp3.Interceptor;

/**
 * This depends only on the module, so each get() just asks it for the list without resolving any
 * provider.
 */
public final class ResponseNetworkInterceptorFactory implements f_2<List<Interceptor>> {
    @Override
    public List<Interceptor> get() {
        return provideResponseNetworkInterceptor(module);
    }

    public static ResponseNetworkInterceptorFactory create(OkHttpProvider module) {
        return new ResponseNetworkInterceptorFactory(module);
    }

    public static List<Interceptor> provideResponseNetworkInterceptor(OkHttpProvider module) {
        return i_2.d(module.getResponseNetworkInterceptor$net_release());
    }


    public ResponseNetworkInterceptorFactory(OkHttpProvider module) {
        this.module = module;
    }

    private final OkHttpProvider module;
}
