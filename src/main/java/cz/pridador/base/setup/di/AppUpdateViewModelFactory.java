/*
 * Supplies Dagger with the ViewModelCreator for the app-update screen by calling
 * SetupModule.provideAppUpdateViewModel with an UpdateChecker and a RemoteConfig2. get() resolves
 * both providers, checker first, on every call. The module's result is passed through
 * Preconditions.checkNotNullFromProvides, so a null from the module ends in a NullPointerException
 * instead of being injected.
 */
package cz.pridador.base.setup.di;

import cz.pridador.base.config.RemoteConfig2;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import cz.pridador.base.setup.update.UpdateChecker;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<UpdateChecker> updateRepositoryProvider;

  private final Provider<RemoteConfig2> configProvider;

  public AppUpdateViewModelFactory(Provider<UpdateChecker> updateRepositoryProvider,
      Provider<RemoteConfig2> configProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // The result type is the wildcard ViewModelCreator<?>, so this factory does not fix which view
    // model type the creator produces.
    return proxyProvideAppUpdateViewModel(updateRepositoryProvider.get(), configProvider.get());
  }

  public static AppUpdateViewModelFactory create(
      Provider<UpdateChecker> updateRepositoryProvider, Provider<RemoteConfig2> configProvider) {
    return new AppUpdateViewModelFactory(updateRepositoryProvider, configProvider);
  }

  public static ViewModelCreator<?> proxyProvideAppUpdateViewModel(UpdateChecker updateRepository,
      RemoteConfig2 config) {
    return Preconditions.checkNotNullFromProvides(SetupModule.provideAppUpdateViewModel(updateRepository, config));
  }
}
