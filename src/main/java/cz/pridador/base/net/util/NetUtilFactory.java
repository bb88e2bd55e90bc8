package cz.pridador.base.net.util;

import app.analytics2.AnalyticsTracker;
import dagger.internal.Factory;
import json.JsonConverter;
import javax.inject.Provider;

public final class NetUtilFactory implements Factory<GsonConverterFactory> {
    private final Provider<JsonConverter> firstProvider;
    private final Provider<AnalyticsTracker> secondProvider;

    public NetUtilFactory(Provider<JsonConverter> firstProvider, Provider<AnalyticsTracker> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static NetUtilFactory create(Provider<JsonConverter> firstProvider, Provider<AnalyticsTracker> secondProvider) {
        return new NetUtilFactory(firstProvider, secondProvider);
    }

    /**
     * Takes resolved values, unlike the repository factories, which pass providers through
     * unresolved.
     */
    public static GsonConverterFactory newInstance(JsonConverter jsonConverter, AnalyticsTracker analyticsTracker) {
        return new GsonConverterFactory(jsonConverter, analyticsTracker);
    }

    @Override
    public GsonConverterFactory get() {
        // Both providers are resolved on every call, JsonConverter first, and a new
        // GsonConverterFactory is built each time; nothing is cached here.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
