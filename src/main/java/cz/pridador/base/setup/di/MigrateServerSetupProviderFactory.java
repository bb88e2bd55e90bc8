package cz.pridador.base.setup.di;

import cz.pridador.base.setup.util.MigrateServerSetupProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import repository.LocaleCountryRepository;

import javax.inject.Provider;

/**
 * Produces a MigrateServerSetupProvider by calling the held module with a LocaleCountryRepository
 * fetched fresh from its provider on each get().
 */
public final class MigrateServerSetupProviderFactory implements Factory<MigrateServerSetupProvider> {
  private final MigrateServerSetupModule moduleProvider;

  private final Provider<LocaleCountryRepository> setupSettingsProvider;

  public MigrateServerSetupProviderFactory(MigrateServerSetupModule moduleProvider,
      Provider<LocaleCountryRepository> setupSettingsProvider) {
    this.moduleProvider = moduleProvider;
    this.setupSettingsProvider = setupSettingsProvider;
  }

  @Override
  public MigrateServerSetupProvider get() {
    return proxyProvideMigrateServerSetupProvider(moduleProvider, setupSettingsProvider.get());
  }

  public static MigrateServerSetupProviderFactory create(MigrateServerSetupModule moduleProvider,
      Provider<LocaleCountryRepository> setupSettingsProvider) {
    return new MigrateServerSetupProviderFactory(moduleProvider, setupSettingsProvider);
  }

  /**
   * The module instance must be non-null because its provide method is invoked on it directly. The
   * result goes through Preconditions.d before being returned.
   */
  public static MigrateServerSetupProvider proxyProvideMigrateServerSetupProvider(
      MigrateServerSetupModule instance, LocaleCountryRepository setupSettingsProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMigrateServerSetupProvider(setupSettingsProvider));
  }
}
