package com.pluto.plugins.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the Pluto network inspector's interceptor (the debug library is not served): it
 * shows no inspector and passes each request on unchanged.
 */
public class PlutoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
