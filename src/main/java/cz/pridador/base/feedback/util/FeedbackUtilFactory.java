/*
 * Builds a FeedbackSettingsStore from the Settings.Factory provider by calling the store's
 * constructor directly instead of going through a module method, so no null check is applied.
 */
package cz.pridador.base.feedback.util;

import dagger.internal.Factory;
import com.russhwolf.settings.Settings;
import javax.inject.Provider;

public final class FeedbackUtilFactory implements Factory<FeedbackSettingsStore> {
  private final Provider<Settings.Factory> settingsFactory;

  public FeedbackUtilFactory(Provider<Settings.Factory> settingsFactory) {
    this.settingsFactory = settingsFactory;
  }

  public static FeedbackUtilFactory create(
      Provider<Settings.Factory> settingsFactory) {
    return new FeedbackUtilFactory(settingsFactory);
  }

  public static FeedbackSettingsStore provideFeedbackUtil(Settings.Factory settingsFactory) {
    return new FeedbackSettingsStore(settingsFactory);
  }

  /**
   * Each call resolves the settings factory and constructs a new store.
   */
  @Override
  public FeedbackSettingsStore get() {
    return provideFeedbackUtil(settingsFactory.get());
  }
}
