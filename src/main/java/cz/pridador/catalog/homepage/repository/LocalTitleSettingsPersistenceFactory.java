/*
 * Dagger factory for LocalTitleSettingsPersistence: create wraps the provider, and get resolves it
 * and calls newInstance. newInstance just runs the constructor, with no module method and no null
 * check.
 */
package cz.pridador.catalog.homepage.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Resolves the settings provider factory on each get() and hands it to a new
 * LocalTitleSettingsPersistence.
 */
public final class LocalTitleSettingsPersistenceFactory implements Factory<LocalTitleSettingsPersistence> {
  /**
   * Resolved only inside get(), never in the constructor.
   */
  private final Provider<SettingsProvider.SettingsProviderFactory> settingsDelegateProvider;

  public LocalTitleSettingsPersistenceFactory(
      Provider<SettingsProvider.SettingsProviderFactory> settingsDelegateProvider) {
    this.settingsDelegateProvider = settingsDelegateProvider;
  }

  @Override
  public LocalTitleSettingsPersistence get() {
    return newInstance(settingsDelegateProvider.get());
  }

  public static LocalTitleSettingsPersistenceFactory create(
      Provider<SettingsProvider.SettingsProviderFactory> settingsDelegateProvider) {
    return new LocalTitleSettingsPersistenceFactory(settingsDelegateProvider);
  }

  /**
   * Lets callers build the persistence straight from a SettingsProviderFactory they already hold,
   * without going through a provider.
   */
  public static LocalTitleSettingsPersistence newInstance(
      SettingsProvider.SettingsProviderFactory settingsDelegate) {
    return new LocalTitleSettingsPersistence(settingsDelegate);
  }
}
