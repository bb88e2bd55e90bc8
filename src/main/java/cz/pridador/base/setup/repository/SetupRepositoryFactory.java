/*
 * Supplies Dagger with SetupApiRepository objects. The SetupKtorService is passed on as a
 * Provider, while the SettingsProvider of SetupSettings is resolved at get() time. Both reach
 * newInstance, which calls the repository constructor.
 */
package cz.pridador.base.setup.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import cz.pridador.base.setup.api.SetupKtorService;

import cz.pridador.base.setup.model.data.SetupSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupRepositoryFactory implements Factory<SetupApiRepository> {
  private final Provider<SetupKtorService> setupServiceProvider;

  private final Provider<SettingsProvider<SetupSettings>> settingsStoreProvider;

  public SetupRepositoryFactory(Provider<SetupKtorService> setupServiceProvider,
      Provider<SettingsProvider<SetupSettings>> settingsStoreProvider) {
    this.setupServiceProvider = setupServiceProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public SetupApiRepository get() {
    // Only the settings provider is resolved here; the service provider is passed on whole, so
    // obtaining the repository does not create a SetupKtorService.
    return newInstance(setupServiceProvider, settingsStoreProvider.get());
  }

  public static SetupRepositoryFactory create(Provider<SetupKtorService> setupServiceProvider,
      Provider<SettingsProvider<SetupSettings>> settingsStoreProvider) {
    return new SetupRepositoryFactory(setupServiceProvider, settingsStoreProvider);
  }

  public static SetupApiRepository newInstance(Provider<SetupKtorService> setupServiceProvider,
      SettingsProvider<SetupSettings> settingsStoreProvider) {
    // The second argument is a resolved SettingsProvider even though its parameter name ends in
    // Provider.
    return new SetupApiRepository(setupServiceProvider, settingsStoreProvider);
  }
}
