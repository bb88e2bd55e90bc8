/*
 * Factory for FirebaseAnalyticsTracker. create only stores the six providers. get calls each
 * provider once, left to right, and hands the results to newInstance, which passes them unchanged
 * to the tracker's constructor. Every get call therefore builds a new tracker. newInstance can
 * also be called directly with ready values.
 */
package cz.pridador.base.analytics.firebase;

import app.google.DeviceProvider;
import app.storage.AppInfoProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import cz.pridador.base.api.net.api.util.RequestLogger;
import device.fingerprint.FingerprintReader;
import user.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirebaseAnalyticsTrackerFactory implements Factory<FirebaseAnalyticsTracker> {
  private final Provider<FirebaseAnalytics> firebaseInstanceProvider;
  /**
   * Both type arguments are wildcards, so a UserRepository of any type arguments fits.
   */
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;
  private final Provider<DeviceProvider> deviceProviderProvider;
  private final Provider<RequestLogger> requestLoggerProvider;
  /**
   * The FingerprintReader from this provider is passed on as the authProvider argument.
   */
  private final Provider<FingerprintReader> authProviderProvider;
  private final Provider<AppInfoProvider> appProviderProvider;

  public FirebaseAnalyticsTrackerFactory(Provider<FirebaseAnalytics> firebaseInstanceProvider, Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<DeviceProvider> deviceProviderProvider, Provider<RequestLogger> requestLoggerProvider, Provider<FingerprintReader> authProviderProvider, Provider<AppInfoProvider> appProviderProvider) {
    this.firebaseInstanceProvider = firebaseInstanceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceProviderProvider = deviceProviderProvider;
    this.requestLoggerProvider = requestLoggerProvider;
    this.authProviderProvider = authProviderProvider;
    this.appProviderProvider = appProviderProvider;
  }

  @Override
  public FirebaseAnalyticsTracker get() {
    // The providers are called in argument order; if one throws, the later ones are not called and
    // no tracker is built.
    return newInstance(firebaseInstanceProvider.get(), userRepositoryProvider.get(), deviceProviderProvider.get(), requestLoggerProvider.get(), authProviderProvider.get(), appProviderProvider.get());
  }

  public static FirebaseAnalyticsTrackerFactory create(Provider<FirebaseAnalytics> firebaseInstanceProvider, Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<DeviceProvider> deviceProviderProvider, Provider<RequestLogger> requestLoggerProvider, Provider<FingerprintReader> authProviderProvider, Provider<AppInfoProvider> appProviderProvider) {
    return new FirebaseAnalyticsTrackerFactory(firebaseInstanceProvider, userRepositoryProvider, deviceProviderProvider, requestLoggerProvider, authProviderProvider, appProviderProvider);
  }

  /**
   * The arguments pass through in the same order and are not checked here.
   */
  public static FirebaseAnalyticsTracker newInstance(FirebaseAnalytics firebaseInstance, UserRepository<?, ?> userRepository, DeviceProvider deviceProvider, RequestLogger requestLogger, FingerprintReader authProvider, AppInfoProvider appProvider) {
    return new FirebaseAnalyticsTracker(firebaseInstance, userRepository, deviceProvider, requestLogger, authProvider, appProvider);
  }
}
