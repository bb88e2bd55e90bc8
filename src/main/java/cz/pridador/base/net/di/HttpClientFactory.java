package cz.pridador.base.net.di;

import app.analytics2.AnalyticsTracker;

import cz.pridador.base.lib.net.common.cookies.CookieStorage;

import hu.f_2;
import hu.i_2;

import io.ktor.client.HttpClient;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import wu.a_2;

/**
 * loggerProvider supplies the AnalyticsTracker. create() and the constructor take the same five
 * arguments in the same order.
 */
public final class HttpClientFactory implements f_2<HttpClient> {
    @Override
    public HttpClient get() {
        // okHttpBuilderProvider holds an OkHttpClient provider, not a builder, and it is passed
        // unresolved. Json, cookie storage and tracker are resolved on every get().
        return provideHttpClient(module,
                okHttpBuilderProvider,
                jsonProvider.get(),
                cookiesProvider.get(),
                loggerProvider.get());
    }

    public static HttpClientFactory create(HttpClientModule module,
                                           a_2<OkHttpClient> okHtppBuilderProvider,
                                           a_2<Json> inProvider,
                                           a_2<CookieStorage> cookiesProvider,
                                           a_2<AnalyticsTracker> tracerProvider) {
        return new HttpClientFactory(module, okHtppBuilderProvider, inProvider, cookiesProvider, tracerProvider);
    }

    /**
     * The module method is spelled providerHttpClient. This static wrapper lets callers build a
     * client without a factory instance.
     */
    public static HttpClient provideHttpClient(HttpClientModule module,
                                               a_2<OkHttpClient> okHtppBuilderProvider,
                                               Json in,
                                               CookieStorage cookiesProvider,
                                               AnalyticsTracker tracer) {
        return i_2.d(module.providerHttpClient(okHtppBuilderProvider, in, cookiesProvider, tracer));
    }



    public HttpClientFactory(HttpClientModule module,
                             a_2<OkHttpClient> okHttpBuilderProvider,
                             a_2<Json> jsonProvider,
                             a_2<CookieStorage> cookiesProvider,
                             a_2<AnalyticsTracker> loggerProvider) {
        this.module = module;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
        this.jsonProvider = jsonProvider;
        this.cookiesProvider = cookiesProvider;
        this.loggerProvider = loggerProvider;
    }

    private final HttpClientModule module;
  private final a_2<OkHttpClient> okHttpBuilderProvider;
    private final a_2<Json> jsonProvider;
    private final a_2<CookieStorage> cookiesProvider;
    private final a_2<AnalyticsTracker> loggerProvider;
}
