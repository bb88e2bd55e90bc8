/*
 * Builds the base Ktor HttpClient through HttpClientModule.providerHttpClient. Its inputs are an
 * OkHttpClient provider, a kotlinx Json, cookie storage and an analytics tracker. The OkHttpClient
 * stays behind its Provider all the way into the module, while the other three values are resolved
 * before the call.
 */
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
 * create() and the constructor take the same five arguments in the same order.
 */
public final class HttpClientFactory implements Factory<HttpClient> {
    @Override
    public HttpClient get() {
        // okHttpClientProvider is passed unresolved. Json, cookie storage and tracker are
        // resolved on every get().
        return provideHttpClient(module,
                okHttpClientProvider,
                jsonProvider.get(),
                cookiesProvider.get(),
                analyticsTrackerProvider.get());
    }

    /**
     * Returns a new factory on every call; nothing here caches factories.
     */
    public static HttpClientFactory create(HttpClientModule module,
                                           Provider<OkHttpClient> okHttpClientProvider,
                                           Provider<Json> jsonProvider,
                                           Provider<AlzaCookieStorage> cookiesProvider,
                                           Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new HttpClientFactory(module, okHttpClientProvider, jsonProvider, cookiesProvider, analyticsTrackerProvider);
    }

    /**
     * Static form of get() that takes the three resolved values directly; the module method it
     * calls is named providerHttpClient. A null client from the module is turned into a
     * NullPointerException by checkNotNullFromProvides.
     */
    public static HttpClient provideHttpClient(HttpClientModule module,
                                               Provider<OkHttpClient> okHttpClientProvider,
                                               Json json,
                                               AlzaCookieStorage cookieStorage,
                                               AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(module.providerHttpClient(okHttpClientProvider, json, cookieStorage, analyticsTracker));
    }



    public HttpClientFactory(HttpClientModule module,
                             Provider<OkHttpClient> okHttpClientProvider,
                             Provider<Json> jsonProvider,
                             Provider<AlzaCookieStorage> cookiesProvider,
                             Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        // Kept as a Provider and never resolved in this class, so building or calling this factory
        // never creates an OkHttpClient by itself.
        this.okHttpClientProvider = okHttpClientProvider;
        this.jsonProvider = jsonProvider;
        this.cookiesProvider = cookiesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    private final HttpClientModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Json> jsonProvider;
    private final Provider<AlzaCookieStorage> cookiesProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
}
