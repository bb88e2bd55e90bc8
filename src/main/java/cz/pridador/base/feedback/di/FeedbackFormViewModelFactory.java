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

/**
 * Builds the feedback form view-model creator. Every get() resolves nine providers anew and asks
 * FeedbackModule again, so nothing is cached between calls.
 */
public final class FeedbackFormViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<FeedbackService> feedbackApi;

  private final Provider<DeviceProvider> feedbackFormDependency;

  private final Provider<AppInfoProvider> feedbackFormRepository;

  private final Provider<UserWebRepository> userWebRepository;

  private final Provider<ScreenHistory> accountDependency;

  private final Provider<RequestLogger> apiNetUtil;

  private final Provider<RemoteConfig2> config;

  private final Provider<FileProvidersUtils> feedbackSettings;

  private final Provider<ContentResolver> contentResolver;

  private final Provider<ConfigurationProvider> feedbackSupport;

  public FeedbackFormViewModelFactory(Provider<FeedbackService> feedbackApi,
      Provider<DeviceProvider> feedbackFormDependency,
      Provider<AppInfoProvider> feedbackFormRepository,
      Provider<UserWebRepository> userWebRepository, Provider<ScreenHistory> accountDependency,
      Provider<RequestLogger> apiNetUtil, Provider<RemoteConfig2> config,
      Provider<FileProvidersUtils> feedbackSettings, Provider<ContentResolver> contentResolver,
      Provider<ConfigurationProvider> feedbackSupport) {
    this.feedbackApi = feedbackApi;
    this.feedbackFormDependency = feedbackFormDependency;
    this.feedbackFormRepository = feedbackFormRepository;
    this.userWebRepository = userWebRepository;
    this.accountDependency = accountDependency;
    this.apiNetUtil = apiNetUtil;
    this.config = config;
    this.feedbackSettings = feedbackSettings;
    this.contentResolver = contentResolver;
    this.feedbackSupport = feedbackSupport;
  }

  public static FeedbackFormViewModelFactory create(Provider<FeedbackService> feedbackApi,
      Provider<DeviceProvider> feedbackFormDependency,
      Provider<AppInfoProvider> feedbackFormRepository,
      Provider<UserWebRepository> userWebRepository, Provider<ScreenHistory> accountDependency,
      Provider<RequestLogger> apiNetUtil, Provider<RemoteConfig2> config,
      Provider<FileProvidersUtils> feedbackSettings, Provider<ContentResolver> contentResolver,
      Provider<ConfigurationProvider> feedbackSupport) {
    return new FeedbackFormViewModelFactory(feedbackApi, feedbackFormDependency, feedbackFormRepository, userWebRepository, accountDependency, apiNetUtil, config, feedbackSettings, contentResolver, feedbackSupport);
  }

  /**
   * Lets a caller that already holds the resolved dependencies get a creator without building this
   * factory. contentResolver stays a Provider, so it is looked up only when the module's code asks
   * for it.
   */
  public static ViewModelCreator<?> provideFeedbackFormViewModel(FeedbackService feedbackApi,
      DeviceProvider feedbackFormDependency, AppInfoProvider feedbackFormRepository,
      UserWebRepository userWebRepository, ScreenHistory accountDependency,
      RequestLogger apiNetUtil, RemoteConfig2 config, FileProvidersUtils feedbackSettings,
      Provider<ContentResolver> contentResolver, ConfigurationProvider feedbackSupport) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null creator.
    return Preconditions.checkNotNullFromProvides(FeedbackModule.provideFeedbackFormViewModel(feedbackApi, feedbackFormDependency, feedbackFormRepository, userWebRepository, accountDependency, apiNetUtil, config, feedbackSettings, contentResolver, feedbackSupport));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The content resolver is handed over as a provider, not resolved here.
    return provideFeedbackFormViewModel(feedbackApi.get(), feedbackFormDependency.get(), feedbackFormRepository.get(), userWebRepository.get(), accountDependency.get(), apiNetUtil.get(), config.get(), feedbackSettings.get(), contentResolver, feedbackSupport.get());
  }
}
