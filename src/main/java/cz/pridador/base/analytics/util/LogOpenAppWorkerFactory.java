/*
 * Dagger factory that turns four stored providers into a LogOpenAppWorker.Factory. The constructor
 * and create() only keep the providers and resolve nothing, and every get() builds a new creator.
 */
package cz.pridador.base.analytics.util;

import app.google.DeviceProvider;
import cz.pridador.base.analytics.api.AnalyticsKtorService;
import dagger.internal.Factory;
import javax.inject.Provider;
import user.UserRepository;

/**
 * Builds the creator of LogOpenAppWorker. The service provider is handed on as it is, so each
 * worker run gets the service from it.
 */
public final class LogOpenAppWorkerFactory implements Factory<LogOpenAppWorker.Factory> {
  private final Provider<AnalyticsKtorService> analyticsServiceProvider;

  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<DeviceProvider> deviceProvider;

  private final Provider<AnalyticsPrefs> analyticsPrefsProvider;

  public LogOpenAppWorkerFactory(Provider<AnalyticsKtorService> analyticsServiceProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<DeviceProvider> deviceProvider,
      Provider<AnalyticsPrefs> analyticsPrefsProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceProvider = deviceProvider;
    this.analyticsPrefsProvider = analyticsPrefsProvider;
  }

  @Override
  public LogOpenAppWorker.Factory get() {
    // The repository, device and preferences providers are asked for their values at this moment,
    // so each creator holds those fixed instances; only the service stays a provider.
    return newInstance(analyticsServiceProvider, userRepositoryProvider.get(), deviceProvider.get(), analyticsPrefsProvider.get());
  }

  public static LogOpenAppWorkerFactory create(Provider<AnalyticsKtorService> analyticsServiceProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<DeviceProvider> deviceProvider,
      Provider<AnalyticsPrefs> analyticsPrefsProvider) {
    return new LogOpenAppWorkerFactory(analyticsServiceProvider, userRepositoryProvider, deviceProvider, analyticsPrefsProvider);
  }

  /**
   * Takes the service as a Provider but the other three as values, matching the creator's
   * constructor, so callers outside Dagger must pass resolved instances for those three.
   */
  public static LogOpenAppWorker.Factory newInstance(Provider<AnalyticsKtorService> analyticsService,
      UserRepository<?, ?> userRepository, DeviceProvider deviceProvider, AnalyticsPrefs analyticsPrefs) {
    return new LogOpenAppWorker.Factory(analyticsService, userRepository, deviceProvider, analyticsPrefs);
  }
}
