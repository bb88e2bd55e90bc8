/*
 * Produces a DownloadSettingsProvider wrapping a SettingsProvider; get() resolves the stored
 * provider and constructs a new wrapper each time.
 */
package cz.pridador.media.settings.repository;

import cz.pridador.media.common.util.SettingsProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsRepositoryFactory2 implements Factory<DownloadSettingsProvider> {
  private final Provider<SettingsProvider> settingsProvider;

  public SettingsRepositoryFactory2(Provider<SettingsProvider> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static SettingsRepositoryFactory2 create(Provider<SettingsProvider> settingsProvider) {
    return new SettingsRepositoryFactory2(settingsProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a SettingsProvider; no validation is done.
   */
  public static DownloadSettingsProvider newInstance(SettingsProvider settingsProvider) {
    return new DownloadSettingsProvider(settingsProvider);
  }

  @Override
  public DownloadSettingsProvider get() {
    return newInstance(settingsProvider.get());
  }
}
