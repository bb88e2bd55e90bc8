package cz.pridador.base.debug.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.debug.repository.MenuItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class DebugViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<MenuItemsRepository> repositoryProvider;

  private final a_2<NavigationActionResolver> settingsProvider;

  public DebugViewModelFactory(a_2<MenuItemsRepository> repositoryProvider,
      a_2<NavigationActionResolver> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DebugViewModelFactory create(a_2<MenuItemsRepository> repositoryProvider,
      a_2<NavigationActionResolver> settingsProvider) {
    return new DebugViewModelFactory(repositoryProvider, settingsProvider);
  }

  /**
   * Order matches provideDebugViewModel: MenuItemsRepository first, NavigationActionResolver
   * second.
   */
  public static ViewModelCreator<?> provide(MenuItemsRepository repositoryProvider,
      NavigationActionResolver settingsProvider) {
    return i_2.d(DebugDiModule.provideDebugViewModel(repositoryProvider, settingsProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Both providers are resolved on each call, in argument order; neither they nor the resulting
    // creator are cached here.
    return provide(repositoryProvider.get(), settingsProvider.get());
  }
}
