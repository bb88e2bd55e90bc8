/*
 * Supplies Dagger with a MigrateServerSetupProvider. It calls provideMigrateServerSetupProvider on
 * a MigrateServerSetupModule object that the factory keeps, passing it a LocaleCountryRepository
 * resolved from a provider. Unlike the SetupModule factories, this one depends on a module
 * instance, so the same module object is reused for every get().
 */
package cz.pridador.base.setup.di;

import cz.pridador.base.setup.util.MigrateServerSetupProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import repository.LocaleCountryRepository;

import javax.inject.Provider;

public final class MigrateServerSetupProviderFactory implements Factory<MigrateServerSetupProvider> {
  /**
   * The module is held directly and never re-resolved; only the repository argument changes
   * between calls.
   */
  private final MigrateServerSetupModule module;

  private final Provider<LocaleCountryRepository> userLocaleCountryRepositoryProvider;

  public MigrateServerSetupProviderFactory(MigrateServerSetupModule module,
      Provider<LocaleCountryRepository> userLocaleCountryRepositoryProvider) {
    this.module = module;
    this.userLocaleCountryRepositoryProvider = userLocaleCountryRepositoryProvider;
  }

  @Override
  public MigrateServerSetupProvider get() {
    // The repository provider is asked for a value on each call before the module method runs.
    return proxyProvideMigrateServerSetupProvider(module, userLocaleCountryRepositoryProvider.get());
  }

  public static MigrateServerSetupProviderFactory create(MigrateServerSetupModule module,
      Provider<LocaleCountryRepository> userLocaleCountryRepositoryProvider) {
    return new MigrateServerSetupProviderFactory(module, userLocaleCountryRepositoryProvider);
  }

  /**
   * The module instance must be non-null because its provide method is invoked on it directly. The
   * result goes through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static MigrateServerSetupProvider proxyProvideMigrateServerSetupProvider(
      MigrateServerSetupModule instance, LocaleCountryRepository userLocaleCountryRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMigrateServerSetupProvider(userLocaleCountryRepository));
  }
}
