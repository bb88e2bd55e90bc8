/*
 * Builds the feedback form's ViewModelCreator for Dagger by delegating to
 * FeedbackModule.provideFeedbackFormViewModel. The constructor, or the static create, stores ten
 * providers. Each get() resolves nine of them into instances and passes the ContentResolver
 * provider through unresolved. The module's result is then checked for null. Nothing is cached
 * here, so whether repeated get() calls yield the same creator depends on the bound providers and
 * on FeedbackModule.
 */
package cz.pridador.base.feedback.di;

import android.content.ContentResolver;

import app.analytics3.ScreenHistory;
import app.configuration.ConfigurationProvider;
import app.google.DeviceProvider;
import app.storage.AppInfoProvider;
import cz.pridador.base.api.net.api.util.RequestLogger;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.feedback.api.FeedbackService;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.user.web.repository.UserWebRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import files.FileProvidersUtils;
import javax.inject.Provider;

public final class FeedbackFormViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<FeedbackService> feedbackRepository;

  private final Provider<DeviceProvider> deviceProvider;

  private final Provider<AppInfoProvider> appProvider;

  private final Provider<UserWebRepository> userWebRepository;

  private final Provider<ScreenHistory> lifecycleLog;

  private final Provider<RequestLogger> requestLogger;

  private final Provider<RemoteConfig2> remoteConfig;

  private final Provider<FileProvidersUtils> fileProvidersUtils;

  /**
   * Kept as a Provider all the way into FeedbackModule, so when and how often the ContentResolver
   * is obtained is up to the receiving code, not this factory.
   */
  private final Provider<ContentResolver> contentResolver;

  private final Provider<ConfigurationProvider> configurationProvider;

  public FeedbackFormViewModelFactory(Provider<FeedbackService> feedbackRepository,
      Provider<DeviceProvider> deviceProvider,
      Provider<AppInfoProvider> appProvider,
      Provider<UserWebRepository> userWebRepository, Provider<ScreenHistory> lifecycleLog,
      Provider<RequestLogger> requestLogger, Provider<RemoteConfig2> remoteConfig,
      Provider<FileProvidersUtils> fileProvidersUtils, Provider<ContentResolver> contentResolver,
      Provider<ConfigurationProvider> configurationProvider) {
    this.feedbackRepository = feedbackRepository;
    this.deviceProvider = deviceProvider;
    this.appProvider = appProvider;
    this.userWebRepository = userWebRepository;
    this.lifecycleLog = lifecycleLog;
    this.requestLogger = requestLogger;
    this.remoteConfig = remoteConfig;
    this.fileProvidersUtils = fileProvidersUtils;
    this.contentResolver = contentResolver;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Same as the constructor; no provider is checked here. A null provider other than
   * contentResolver fails with NullPointerException only when get() calls it, and a null
   * contentResolver is passed on as is.
   */
  public static FeedbackFormViewModelFactory create(Provider<FeedbackService> feedbackRepository,
      Provider<DeviceProvider> deviceProvider,
      Provider<AppInfoProvider> appProvider,
      Provider<UserWebRepository> userWebRepository, Provider<ScreenHistory> lifecycleLog,
      Provider<RequestLogger> requestLogger, Provider<RemoteConfig2> remoteConfig,
      Provider<FileProvidersUtils> fileProvidersUtils, Provider<ContentResolver> contentResolver,
      Provider<ConfigurationProvider> configurationProvider) {
    return new FeedbackFormViewModelFactory(feedbackRepository, deviceProvider, appProvider, userWebRepository, lifecycleLog, requestLogger, remoteConfig, fileProvidersUtils, contentResolver, configurationProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the resolved dependencies.
   * Argument order must match FeedbackModule.provideFeedbackFormViewModel.
   * Preconditions.checkNotNullFromProvides throws NullPointerException if that method returns
   * null, so a null creator never reaches the caller.
   */
  public static ViewModelCreator<?> provideFeedbackFormViewModel(FeedbackService feedbackRepository,
      DeviceProvider deviceProvider, AppInfoProvider appProvider,
      UserWebRepository userWebRepository, ScreenHistory lifecycleLog,
      RequestLogger requestLogger, RemoteConfig2 remoteConfig, FileProvidersUtils fileProvidersUtils,
      Provider<ContentResolver> contentResolver, ConfigurationProvider configurationProvider) {
    return Preconditions.checkNotNullFromProvides(FeedbackModule.provideFeedbackFormViewModel(feedbackRepository, deviceProvider, appProvider, userWebRepository, lifecycleLog, requestLogger, remoteConfig, fileProvidersUtils, contentResolver, configurationProvider));
  }

  /**
   * Resolves the providers left to right in parameter order on every call. If one of them throws,
   * the later ones are not resolved and no creator is built.
   */
  @Override
  public ViewModelCreator<?> get() {
    // The content resolver is handed over as a provider, not resolved here.
    return provideFeedbackFormViewModel(feedbackRepository.get(), deviceProvider.get(), appProvider.get(), userWebRepository.get(), lifecycleLog.get(), requestLogger.get(), remoteConfig.get(), fileProvidersUtils.get(), contentResolver, configurationProvider.get());
  }
}
