/*
 * Supplies Dagger with the ViewModelCreator for the home proxy screen. get() resolves a
 * HomeProxyUseCaseProvider and passes it to SetupModule.provideHomeProxyViewModel, and a null
 * result is rejected with a NullPointerException by Preconditions.checkNotNullFromProvides.
 */
package cz.pridador.base.setup.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import cz.pridador.base.setup.util.HomeProxyUseCaseProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeProxyViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<HomeProxyUseCaseProvider> homeProxyDataProvider;

  public HomeProxyViewModelFactory(Provider<HomeProxyUseCaseProvider> homeProxyDataProvider) {
    this.homeProxyDataProvider = homeProxyDataProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // The use-case provider is resolved on each call, so every creator receives whatever instance
    // its binding yields at that time.
    return proxyProvideHomeProxyViewModel(homeProxyDataProvider.get());
  }

  public static HomeProxyViewModelFactory create(
      Provider<HomeProxyUseCaseProvider> homeProxyDataProvider) {
    return new HomeProxyViewModelFactory(homeProxyDataProvider);
  }

  public static ViewModelCreator<?> proxyProvideHomeProxyViewModel(
      HomeProxyUseCaseProvider homeProxyData) {
    return Preconditions.checkNotNullFromProvides(SetupModule.provideHomeProxyViewModel(homeProxyData));
  }
}
