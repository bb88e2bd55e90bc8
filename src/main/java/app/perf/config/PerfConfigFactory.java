/*
 * Supplies PerformanceMonitor objects for injection. It keeps a provider for each of the seven
 * constructor arguments, among them wrapping InstanceProvider values, the RemoteConfigManager and
 * the GaugeManager. Each get() resolves all seven providers and passes the results to newInstance,
 * which builds a new monitor. create and the constructor only store providers, so nothing is
 * resolved until get() runs.
 */
package app.perf.config;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import config.ConfigSource;
import dagger.internal.Factory;
import inject.InstanceProvider;
import javax.inject.Provider;
import transport.TransportSource;

public final class PerfConfigFactory implements Factory<PerformanceMonitor> {
    /**
     * Fields are declared in a different order from the constructor parameters. The parameter
     * order, not this one, is what create, newInstance and PerformanceMonitor share.
     */
    private final Provider<ConfigSource> configResolver;
    private final Provider<com.google.firebase.c_2> firebaseApp;
    private final Provider<GaugeManager> gaugeManager;
    private final Provider<InstanceProvider<TransportSource>> logSourceProvider;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<InstanceProvider<com.google.firebase.remoteconfig.c_2>> remoteConfigProvider;
    private final Provider<com.google.firebase.perf.config.a_2> perfConfigProvider;

    /**
     * Parameter order is firebaseApp, remoteConfigProvider, configResolver, logSourceProvider,
     * remoteConfigManager, perfConfigProvider, gaugeManager. Callers must keep this order, since
     * the two provider types that share InstanceProvider differ only in their type argument.
     */
    public PerfConfigFactory(Provider<com.google.firebase.c_2> firebaseApp,
                             Provider<InstanceProvider<com.google.firebase.remoteconfig.c_2>> remoteConfigProvider,
                             Provider<ConfigSource> configResolver,
                             Provider<InstanceProvider<TransportSource>> logSourceProvider,
                             Provider<RemoteConfigManager> remoteConfigManager,
                             Provider<com.google.firebase.perf.config.a_2> perfConfigProvider,
                             Provider<GaugeManager> gaugeManager) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigProvider = remoteConfigProvider;
        this.configResolver = configResolver;
        this.logSourceProvider = logSourceProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.perfConfigProvider = perfConfigProvider;
        this.gaugeManager = gaugeManager;
    }

    public static PerfConfigFactory create(Provider<com.google.firebase.c_2> firebaseApp,
                                                 Provider<InstanceProvider<com.google.firebase.remoteconfig.c_2>> remoteConfigProvider,
                                                 Provider<ConfigSource> configResolver,
                                                 Provider<InstanceProvider<TransportSource>> logSourceProvider,
                                                 Provider<RemoteConfigManager> remoteConfigManager,
                                                 Provider<com.google.firebase.perf.config.a_2> perfConfigProvider,
                                                 Provider<GaugeManager> gaugeManager) {
        return new PerfConfigFactory(firebaseApp, remoteConfigProvider, configResolver, logSourceProvider, remoteConfigManager, perfConfigProvider, gaugeManager);
    }

    /**
     * The InstanceProvider arguments are passed on still wrapped, so PerformanceMonitor decides
     * when to take their instances.
     */
    public static PerformanceMonitor newInstance(com.google.firebase.c_2 firebaseApp,
                                       InstanceProvider<com.google.firebase.remoteconfig.c_2> remoteConfigProvider,
                                       ConfigSource configResolver,
                                       InstanceProvider<TransportSource> logSourceProvider,
                                       RemoteConfigManager remoteConfigManager,
                                       com.google.firebase.perf.config.a_2 perfConfigProvider,
                                       GaugeManager gaugeManager) {
        return new PerformanceMonitor(firebaseApp, remoteConfigProvider, configResolver, logSourceProvider, remoteConfigManager, perfConfigProvider, gaugeManager);
    }

    @Override
    public PerformanceMonitor get() {
        // Each call resolves all seven providers in constructor order and returns a new monitor.
        // Whether the parts are shared between calls depends on how each provider is bound.
        return newInstance(this.firebaseApp.get(), this.remoteConfigProvider.get(), this.configResolver.get(), this.logSourceProvider.get(), this.remoteConfigManager.get(), this.perfConfigProvider.get(), this.gaugeManager.get());
    }
}
