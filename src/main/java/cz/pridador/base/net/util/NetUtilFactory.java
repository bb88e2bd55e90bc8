/*
 * Supplies GsonConverterFactory instances built from a Gson and an AnalyticsTracker, each taken
 * from its own Provider. create() wraps the two providers and get() resolves them. newInstance()
 * is the plain constructor path for values that are already resolved.
 */
package cz.pridador.base.net.util;

import app.analytics2.AnalyticsTracker;
import dagger.internal.Factory;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class NetUtilFactory implements Factory<GsonConverterFactory> {
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public NetUtilFactory(Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.gsonProvider = gsonProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static NetUtilFactory create(Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new NetUtilFactory(gsonProvider, analyticsTrackerProvider);
    }

    /**
     * Bypasses the providers entirely, so a caller that already holds a Gson and an
     * AnalyticsTracker can build the converter factory directly.
     */
    public static GsonConverterFactory newInstance(Gson jsonConverter, AnalyticsTracker analyticsTracker) {
        return new GsonConverterFactory(jsonConverter, analyticsTracker);
    }

    @Override
    public GsonConverterFactory get() {
        // Both providers are resolved on every call, Gson first, and a new
        // GsonConverterFactory is built each time; nothing is cached here.
        return newInstance(this.gsonProvider.get(), this.analyticsTrackerProvider.get());
    }
}
