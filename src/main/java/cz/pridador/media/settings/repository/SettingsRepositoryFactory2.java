package cz.pridador.media.settings.repository;

import cz.pridador.media.common.util.SettingsProvider;
import hu.f_2;
import wu.a_2;

public final class SettingsRepositoryFactory2 implements f_2<DownloadSettingsProvider> {
  private final a_2<SettingsProvider> settingsProvider;

  public SettingsRepositoryFactory2(a_2<SettingsProvider> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static SettingsRepositoryFactory2 create(a_2<SettingsProvider> settingsProvider) {
    return new SettingsRepositoryFactory2(settingsProvider);
  }

  public static DownloadSettingsProvider newInstance(SettingsProvider settingsProvider) {
    return new DownloadSettingsProvider(settingsProvider);
  }

  /**
   * settingsProvider is fetched once per call, and each DownloadSettingsProvider wraps whatever
   * instance it returns.
   */
  @Override
  public DownloadSettingsProvider get() {
    return newInstance(settingsProvider.get());
  }
}
