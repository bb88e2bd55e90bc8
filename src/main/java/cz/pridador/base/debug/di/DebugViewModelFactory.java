package cz.pridador.base.debug.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.debug.repository.MenuItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebugViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<MenuItemsRepository> repositoryProvider;

  private final Provider<NavigationActionResolver> settingsProvider;

  public DebugViewModelFactory(Provider<MenuItemsRepository> repositoryProvider,
      Provider<NavigationActionResolver> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DebugViewModelFactory create(Provider<MenuItemsRepository> repositoryProvider,
      Provider<NavigationActionResolver> settingsProvider) {
    return new DebugViewModelFactory(repositoryProvider, settingsProvider);
  }

  /**
   * Order matches provideDebugViewModel: MenuItemsRepository first, NavigationActionResolver
   * second.
   */
  public static ViewModelCreator<?> provide(MenuItemsRepository repositoryProvider,
      NavigationActionResolver settingsProvider) {
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideDebugViewModel(repositoryProvider, settingsProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Both providers are resolved on each call, in argument order; neither they nor the resulting
    // creator are cached here.
    return provide(repositoryProvider.get(), settingsProvider.get());
  }
}
