/*
 * Supplies a MigrationSettingsRepository built from a SettingsProvider.SettingsProviderFactory.
 * get() resolves the settings factory from its provider on each call and passes it to provide(),
 * which constructs a new repository every time. create() and provide() let callers build the
 * factory or the repository without holding an instance.
 */
package cz.pridador.media.android.migration.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationRepositoryFactory implements Factory<MigrationSettingsRepository> {
  private final Provider<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public MigrationRepositoryFactory(
      Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MigrationSettingsRepository get() {
    return provide(settingsProvider.get());
  }

  public static MigrationRepositoryFactory create(
      Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new MigrationRepositoryFactory(settingsProvider);
  }

  public static MigrationSettingsRepository provide(
      SettingsProvider.SettingsProviderFactory settingsProvider) {
    return new MigrationSettingsRepository(settingsProvider);
  }
}
