/*
 * Builds AppInfo for Dagger by passing the held AppRepositoryModule and a freshly fetched
 * AppConfig to the module's provideAppRepository.
 */
package cz.pridador.base.app.di;

import cz.pridador.base.app.repository.AppConfig;
import cz.pridador.base.app.repository.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppRepositoryFactory implements Factory<AppInfo> {
  private final AppRepositoryModule module;

  private final Provider<AppConfig> repositoryProvider;

  public AppRepositoryFactory(AppRepositoryModule module, Provider<AppConfig> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppInfo get() {
    // The AppConfig provider is asked on each get, before the module runs, so each AppInfo is
    // built from whatever that provider returns at that moment.
    return provideAppRepository(module, repositoryProvider.get());
  }

  public static AppRepositoryFactory create(AppRepositoryModule module,
      Provider<AppConfig> repositoryProvider) {
    return new AppRepositoryFactory(module, repositoryProvider);
  }

  public static AppInfo provideAppRepository(AppRepositoryModule instance, AppConfig repository) {
    // A null result from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRepository(repository));
  }
}
