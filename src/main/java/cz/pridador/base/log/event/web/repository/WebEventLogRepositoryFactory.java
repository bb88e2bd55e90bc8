/*
 * A Dagger factory for EventLogWebApiRepository, which takes six collaborators: the event-log Ktor
 * service, screen history, device and app-info providers, a request logger and the user
 * repository. The constructor and create() only store the six providers. Each get() resolves all
 * of them and forwards the values to newInstance(), so every call builds a new repository, and no
 * dependency is resolved before the first get().
 */
package cz.pridador.base.log.event.web.repository;

import app.analytics3.ScreenHistory;
import app.google.DeviceProvider;
import app.storage.AppInfoProvider;
import cz.pridador.base.api.net.api.util.RequestLogger;
import cz.pridador.base.log.event.api.EventLogKtorService;
import dagger.internal.Factory;
import user.UserRepository;
import javax.inject.Provider;

public final class WebEventLogRepositoryFactory implements Factory<EventLogWebApiRepository> {
  private final Provider<EventLogKtorService> apiProvider;

  private final Provider<ScreenHistory> screenHistoryProvider;

  private final Provider<DeviceProvider> deviceProviderProvider;

  private final Provider<AppInfoProvider> appInfoProvider;

  private final Provider<RequestLogger> requestLoggerProvider;

  /**
   * The wildcard type UserRepository<?, ?> accepts any parameterization, and the reference is
   * passed through to the repository as it is.
   */
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  public WebEventLogRepositoryFactory(Provider<EventLogKtorService> apiProvider,
      Provider<ScreenHistory> screenHistoryProvider, Provider<DeviceProvider> deviceProviderProvider,
      Provider<AppInfoProvider> appInfoProvider, Provider<RequestLogger> requestLoggerProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.screenHistoryProvider = screenHistoryProvider;
    this.deviceProviderProvider = deviceProviderProvider;
    this.appInfoProvider = appInfoProvider;
    this.requestLoggerProvider = requestLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static WebEventLogRepositoryFactory create(Provider<EventLogKtorService> apiProvider,
      Provider<ScreenHistory> screenHistoryProvider, Provider<DeviceProvider> deviceProviderProvider,
      Provider<AppInfoProvider> appInfoProvider, Provider<RequestLogger> requestLoggerProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider) {
    return new WebEventLogRepositoryFactory(apiProvider, screenHistoryProvider, deviceProviderProvider, appInfoProvider, requestLoggerProvider, userRepositoryProvider);
  }

  /**
   * A direct path for callers that hold resolved values; the six arguments go to the constructor
   * in the order received.
   */
  public static EventLogWebApiRepository newInstance(EventLogKtorService api,
      ScreenHistory screenHistory, DeviceProvider deviceProvider, AppInfoProvider appInfo,
      RequestLogger requestLogger, UserRepository<?, ?> userRepository) {
    return new EventLogWebApiRepository(api, screenHistory, deviceProvider, appInfo, requestLogger, userRepository);
  }

  @Override
  public EventLogWebApiRepository get() {
    // Providers are called left to right, from the API service to the user repository. An
    // exception in any of them stops the remaining calls, and no repository is created.
    return newInstance(apiProvider.get(), screenHistoryProvider.get(), deviceProviderProvider.get(), appInfoProvider.get(), requestLoggerProvider.get(), userRepositoryProvider.get());
  }
}
