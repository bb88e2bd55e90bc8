/*
 * Dagger Factory that builds a ViewModelCreator from a WatchdogRepository and a UserDataSource
 * through WatchdogModule.provideWatchdogViewModel. Unlike the service factory, it resolves both
 * Providers to concrete instances on every get call before calling the module.
 */
package cz.pridador.catalog.detail.watchdog.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.watchdog.repository.WatchdogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.userdata.UserDataSource;

public final class WatchdogViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final Provider<WatchdogRepository> repositoryProvider;

  private final Provider<UserDataSource> sessionProvider;

  public WatchdogViewModelProvider(Provider<WatchdogRepository> repositoryProvider,
      Provider<UserDataSource> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static WatchdogViewModelProvider create(Provider<WatchdogRepository> repositoryProvider,
      Provider<UserDataSource> sessionProvider) {
    return new WatchdogViewModelProvider(repositoryProvider, sessionProvider);
  }

  public static ViewModelCreator<?> provide(WatchdogRepository repository,
      UserDataSource session) {
    // A null from the module becomes a NullPointerException here rather than a null creator.
    return Preconditions.checkNotNullFromProvides(WatchdogModule.provideWatchdogViewModel(repository, session));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The repository is resolved before the session, following Java's left-to-right argument
    // order. Each call asks both providers again, so whether instances are reused depends on how
    // those providers are scoped.
    return provide(repositoryProvider.get(), sessionProvider.get());
  }
}
