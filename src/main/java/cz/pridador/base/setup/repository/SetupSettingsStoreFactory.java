/*
 * Supplies Dagger with SetupSettingsRepository objects. get() resolves a
 * SettingsProvider.SettingsProviderFactory and passes it to newInstance, which builds the
 * repository with it. No instance is kept between calls.
 */
package cz.pridador.base.setup.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupSettingsStoreFactory implements Factory<SetupSettingsRepository> {
  private final Provider<SettingsProvider.SettingsProviderFactory> settingsStoreFactoryProvider;

  public SetupSettingsStoreFactory(
      Provider<SettingsProvider.SettingsProviderFactory> settingsStoreFactoryProvider) {
    this.settingsStoreFactoryProvider = settingsStoreFactoryProvider;
  }

  @Override
  public SetupSettingsRepository get() {
    return newInstance(settingsStoreFactoryProvider.get());
  }

  public static SetupSettingsStoreFactory create(
      Provider<SettingsProvider.SettingsProviderFactory> settingsStoreFactoryProvider) {
    return new SetupSettingsStoreFactory(settingsStoreFactoryProvider);
  }

  public static SetupSettingsRepository newInstance(
      SettingsProvider.SettingsProviderFactory settingsStoreFactoryProvider) {
    // Here settingsStoreFactoryProvider holds the resolved factory, not a javax Provider; the
    // repository receives the factory object itself.
    return new SetupSettingsRepository(settingsStoreFactoryProvider);
  }
}
