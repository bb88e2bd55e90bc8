/*
 * Supplies a PlayerSettingsRepository built from the SettingsProvider.SettingsProviderFactory
 * resolved on each get() call. provide() constructs a new repository every time, so any sharing of
 * repositories has to be arranged outside this class. create() wraps a provider into a factory
 * without resolving it.
 */
package cz.pridador.media.audio.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerSettingsRepositoryFactory implements Factory<PlayerSettingsRepository> {
  private final Provider<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public PlayerSettingsRepositoryFactory(
      Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PlayerSettingsRepository get() {
    return provide(settingsProvider.get());
  }

  public static PlayerSettingsRepositoryFactory create(
      Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new PlayerSettingsRepositoryFactory(settingsProvider);
  }

  public static PlayerSettingsRepository provide(
      SettingsProvider.SettingsProviderFactory settingsProvider) {
    return new PlayerSettingsRepository(settingsProvider);
  }
}
