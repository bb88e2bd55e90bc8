/*
 * Supplies LocalTitleSettingsPersistence objects to Dagger, which is not a repository type despite
 * the class name. get() resolves one SettingsProviderFactory and hands it to newInstance, which
 * constructs the persistence object.
 */
package cz.pridador.catalog.homepage.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomepageRepositoryFactory implements Factory<LocalTitleSettingsPersistence> {
  private final Provider<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public HomepageRepositoryFactory(Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LocalTitleSettingsPersistence get() {
    // A new persistence object is built on every call, and the settings factory provider is
    // resolved again each time.
    return newInstance(settingsProvider.get());
  }

  public static HomepageRepositoryFactory create(
      Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new HomepageRepositoryFactory(settingsProvider);
  }

  public static LocalTitleSettingsPersistence newInstance(
      SettingsProvider.SettingsProviderFactory settingsProvider) {
    return new LocalTitleSettingsPersistence(settingsProvider);
  }
}
