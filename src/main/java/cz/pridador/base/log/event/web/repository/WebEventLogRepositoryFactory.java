package cz.pridador.base.log.event.web.repository;

import app.analytics3.ScreenHistory;
import app.google.DeviceProvider;
import app.storage.AppInfoProvider;
import cz.pridador.base.api.net.api.util.RequestLogger;
import cz.pridador.base.log.event.api.EventLogKtorService;
import dagger.internal.Factory;
import user.UserRepository;
import javax.inject.Provider;

/**
 * Every get() assembles a new EventLogWebApiRepository from six dependencies and keeps none of
 * them.
 */
public final class WebEventLogRepositoryFactory implements Factory<EventLogWebApiRepository> {
  private final Provider<EventLogKtorService> apiProvider;

  private final Provider<ScreenHistory> screenHistoryProvider;

  private final Provider<DeviceProvider> clockProvider;

  private final Provider<AppInfoProvider> appInfoProvider;

  private final Provider<RequestLogger> netUtilProvider;

  private final Provider<UserRepository<?, ?>> converterProvider;

  /**
   * All six arrive as providers and none is resolved until get().
   */
  public WebEventLogRepositoryFactory(Provider<EventLogKtorService> apiProvider,
      Provider<ScreenHistory> screenHistoryProvider, Provider<DeviceProvider> clockProvider,
      Provider<AppInfoProvider> appInfoProvider, Provider<RequestLogger> netUtilProvider,
      Provider<UserRepository<?, ?>> converterProvider) {
    this.apiProvider = apiProvider;
    this.screenHistoryProvider = screenHistoryProvider;
    this.clockProvider = clockProvider;
    this.appInfoProvider = appInfoProvider;
    this.netUtilProvider = netUtilProvider;
    this.converterProvider = converterProvider;
  }

  public static WebEventLogRepositoryFactory create(Provider<EventLogKtorService> apiProvider,
      Provider<ScreenHistory> screenHistoryProvider, Provider<DeviceProvider> clockProvider,
      Provider<AppInfoProvider> appInfoProvider, Provider<RequestLogger> netUtilProvider,
      Provider<UserRepository<?, ?>> converterProvider) {
    return new WebEventLogRepositoryFactory(apiProvider, screenHistoryProvider, clockProvider, appInfoProvider, netUtilProvider, converterProvider);
  }

  /**
   * The parameter order here must match the EventLogWebApiRepository constructor, so keep create,
   * the constructor and get() aligned when adding a dependency.
   */
  public static EventLogWebApiRepository newInstance(EventLogKtorService api,
      ScreenHistory screenHistory, DeviceProvider clock, AppInfoProvider appInfo,
      RequestLogger netUtil, UserRepository<?, ?> converter) {
    return new EventLogWebApiRepository(api, screenHistory, clock, appInfo, netUtil, converter);
  }

  @Override
  public EventLogWebApiRepository get() {
    // Evaluates all six providers left to right. If one throws, the repository is not built and
    // the later providers are not called.
    return newInstance(apiProvider.get(), screenHistoryProvider.get(), clockProvider.get(), appInfoProvider.get(), netUtilProvider.get(), converterProvider.get());
  }
}
