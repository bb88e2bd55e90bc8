package cz.pridador.media.android.migration.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import hu.f_2;

import wu.a_2;

/**
 * Builds a MigrationSettingsRepository; every get() call returns a new instance.
 */
public final class MigrationRepositoryFactory implements f_2<MigrationSettingsRepository> {
  private final a_2<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public MigrationRepositoryFactory(
      a_2<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  /**
   * The SettingsProviderFactory is resolved on each call, not once when the factory is built.
   */
  @Override
  public MigrationSettingsRepository get() {
    return provide(settingsProvider.get());
  }

  public static MigrationRepositoryFactory create(
      a_2<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new MigrationRepositoryFactory(settingsProvider);
  }

  public static MigrationSettingsRepository provide(
      SettingsProvider.SettingsProviderFactory settingsProvider) {
    return new MigrationSettingsRepository(settingsProvider);
  }
}
