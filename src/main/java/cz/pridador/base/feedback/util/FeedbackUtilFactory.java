package cz.pridador.base.feedback.util;

import dagger.internal.Factory;
import prefs.SettingsStore;
import javax.inject.Provider;

/**
 * Each get() builds a new FeedbackSettingsStore from a freshly resolved SettingsFactory. This
 * factory keeps no instance between calls.
 */
public final class FeedbackUtilFactory implements Factory<FeedbackSettingsStore> {
  private final Provider<SettingsStore.SettingsFactory> dataSource;

  public FeedbackUtilFactory(Provider<SettingsStore.SettingsFactory> dataSource) {
    this.dataSource = dataSource;
  }

  public static FeedbackUtilFactory create(
      Provider<SettingsStore.SettingsFactory> dataSource) {
    return new FeedbackUtilFactory(dataSource);
  }

  public static FeedbackSettingsStore provideFeedbackUtil(SettingsStore.SettingsFactory dataSource) {
    return new FeedbackSettingsStore(dataSource);
  }

  @Override
  public FeedbackSettingsStore get() {
    return provideFeedbackUtil(dataSource.get());
  }
}
