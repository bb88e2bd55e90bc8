package cz.pridador.base.feedback.navigation;

import app.storage.AppDirectories;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.feedback.util.FeedbackSettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the FeedbackNavigation constructor directly, with no null check. Every get() resolves the
 * three providers and returns a new navigator.
 */
public final class FeedbackNavigatorFactory implements Factory<FeedbackNavigation> {
  private final Provider<FeedbackSettingsStore> feedbackUtil;

  private final Provider<RemoteConfig2> config;

  private final Provider<AppDirectories> navigationSource;

  public FeedbackNavigatorFactory(Provider<FeedbackSettingsStore> feedbackUtil,
      Provider<RemoteConfig2> config, Provider<AppDirectories> navigationSource) {
    this.feedbackUtil = feedbackUtil;
    this.config = config;
    this.navigationSource = navigationSource;
  }

  public static FeedbackNavigatorFactory create(Provider<FeedbackSettingsStore> feedbackUtil,
      Provider<RemoteConfig2> config, Provider<AppDirectories> navigationSource) {
    return new FeedbackNavigatorFactory(feedbackUtil, config, navigationSource);
  }

  /**
   * Argument order follows the FeedbackNavigation constructor: settings store, remote config, then
   * app directories.
   */
  public static FeedbackNavigation provideNavigator(FeedbackSettingsStore feedbackUtil,
      RemoteConfig2 config, AppDirectories navigationSource) {
    return new FeedbackNavigation(feedbackUtil, config, navigationSource);
  }

  @Override
  public FeedbackNavigation get() {
    return provideNavigator(feedbackUtil.get(), config.get(), navigationSource.get());
  }
}
