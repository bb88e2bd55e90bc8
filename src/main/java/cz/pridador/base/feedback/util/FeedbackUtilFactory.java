package cz.pridador.base.feedback.util;

import dagger.internal.Factory;
import com.russhwolf.settings.Settings;
import javax.inject.Provider;

/**
 * Each get() builds a new FeedbackSettingsStore from a freshly resolved SettingsFactory. This
 * factory keeps no instance between calls.
 */
public final class FeedbackUtilFactory implements Factory<FeedbackSettingsStore> {
  private final Provider<Settings.Factory> dataSource;

  public FeedbackUtilFactory(Provider<Settings.Factory> dataSource) {
    this.dataSource = dataSource;
  }

  public static FeedbackUtilFactory create(
      Provider<Settings.Factory> dataSource) {
    return new FeedbackUtilFactory(dataSource);
  }

  public static FeedbackSettingsStore provideFeedbackUtil(Settings.Factory dataSource) {
    return new FeedbackSettingsStore(dataSource);
  }

  @Override
  public FeedbackSettingsStore get() {
    return provideFeedbackUtil(dataSource.get());
  }
}
