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
  private final Provider<FeedbackSettingsStore> settingsStore;

  private final Provider<RemoteConfig2> remoteConfig;

  private final Provider<AppDirectories> appDirectories;

  public FeedbackNavigatorFactory(Provider<FeedbackSettingsStore> settingsStore,
      Provider<RemoteConfig2> remoteConfig, Provider<AppDirectories> appDirectories) {
    this.settingsStore = settingsStore;
    this.remoteConfig = remoteConfig;
    this.appDirectories = appDirectories;
  }

  public static FeedbackNavigatorFactory create(Provider<FeedbackSettingsStore> settingsStore,
      Provider<RemoteConfig2> remoteConfig, Provider<AppDirectories> appDirectories) {
    return new FeedbackNavigatorFactory(settingsStore, remoteConfig, appDirectories);
  }

  /**
   * Argument order follows the FeedbackNavigation constructor: settings store, remote config, then
   * app directories.
   */
  public static FeedbackNavigation provideNavigator(FeedbackSettingsStore settingsStore,
      RemoteConfig2 remoteConfig, AppDirectories appDirectories) {
    return new FeedbackNavigation(settingsStore, remoteConfig, appDirectories);
  }

  @Override
  public FeedbackNavigation get() {
    return provideNavigator(settingsStore.get(), remoteConfig.get(), appDirectories.get());
  }
}
