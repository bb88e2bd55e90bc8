package cz.pridador.media.audio.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import hu.f_2;

import wu.a_2;

/**
 * Builds a PlayerSettingsRepository; every get() call returns a new instance.
 */
public final class PlayerSettingsRepositoryFactory implements f_2<PlayerSettingsRepository> {
  private final a_2<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public PlayerSettingsRepositoryFactory(
      a_2<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PlayerSettingsRepository get() {
    return provide(settingsProvider.get());
  }

  public static PlayerSettingsRepositoryFactory create(
      a_2<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new PlayerSettingsRepositoryFactory(settingsProvider);
  }

  /**
   * Takes the SettingsProviderFactory, not a settings provider for one type, and hands it to the
   * repository constructor.
   */
  public static PlayerSettingsRepository provide(
      SettingsProvider.SettingsProviderFactory settingsProvider) {
    return new PlayerSettingsRepository(settingsProvider);
  }
}
