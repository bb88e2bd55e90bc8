package cz.pridador.base.net.util;

import app.analytics2.AnalyticsTracker;
import hu.f_2;
import json.JsonConverter;
import wu.a_2;

public final class NetUtilFactory implements f_2<GsonConverterFactory> {
    private final a_2<JsonConverter> firstProvider;
    private final a_2<AnalyticsTracker> secondProvider;

    public NetUtilFactory(a_2<JsonConverter> firstProvider, a_2<AnalyticsTracker> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static NetUtilFactory create(a_2<JsonConverter> firstProvider, a_2<AnalyticsTracker> secondProvider) {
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
