package cz.pridador.base.net.di;

import app.analytics2.AnalyticsTracker;

import cz.pridador.base.lib.net.common.cookies.AlzaCookieStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * loggerProvider supplies the AnalyticsTracker. create() and the constructor take the same five
 * arguments in the same order.
 */
public final class HttpClientFactory implements Factory<HttpClient> {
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
                                           Provider<OkHttpClient> okHtppBuilderProvider,
                                           Provider<Json> inProvider,
                                           Provider<AlzaCookieStorage> cookiesProvider,
                                           Provider<AnalyticsTracker> tracerProvider) {
        return new HttpClientFactory(module, okHtppBuilderProvider, inProvider, cookiesProvider, tracerProvider);
    }

    /**
     * The module method is spelled providerHttpClient. This static wrapper lets callers build a
     * client without a factory instance.
     */
    public static HttpClient provideHttpClient(HttpClientModule module,
                                               Provider<OkHttpClient> okHtppBuilderProvider,
                                               Json in,
                                               AlzaCookieStorage cookiesProvider,
                                               AnalyticsTracker tracer) {
        return Preconditions.checkNotNullFromProvides(module.providerHttpClient(okHtppBuilderProvider, in, cookiesProvider, tracer));
    }



    public HttpClientFactory(HttpClientModule module,
                             Provider<OkHttpClient> okHttpBuilderProvider,
                             Provider<Json> jsonProvider,
                             Provider<AlzaCookieStorage> cookiesProvider,
                             Provider<AnalyticsTracker> loggerProvider) {
        this.module = module;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
        this.jsonProvider = jsonProvider;
        this.cookiesProvider = cookiesProvider;
        this.loggerProvider = loggerProvider;
    }

    private final HttpClientModule module;
  private final Provider<OkHttpClient> okHttpBuilderProvider;
    private final Provider<Json> jsonProvider;
    private final Provider<AlzaCookieStorage> cookiesProvider;
    private final Provider<AnalyticsTracker> loggerProvider;
}
