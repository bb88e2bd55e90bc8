package cz.pridador.base.net.util;

import app.analytics2.AnalyticsTracker;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class NetUtilFactory implements Factory<GsonConverterFactory> {
    private final Provider<Gson> firstProvider;
    private final Provider<AnalyticsTracker> secondProvider;

    public NetUtilFactory(Provider<Gson> firstProvider, Provider<AnalyticsTracker> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static NetUtilFactory create(Provider<Gson> firstProvider, Provider<AnalyticsTracker> secondProvider) {
        return new NetUtilFactory(firstProvider, secondProvider);
    }

    /**
     * Takes resolved values, unlike the repository factories, which pass providers through
     * unresolved.
     */
    public static GsonConverterFactory newInstance(Gson jsonConverter, AnalyticsTracker analyticsTracker) {
        return new GsonConverterFactory(jsonConverter, analyticsTracker);
    }

    @Override
    public GsonConverterFactory get() {
        // Both providers are resolved on every call, Gson first, and a new
        // GsonConverterFactory is built each time; nothing is cached here.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
