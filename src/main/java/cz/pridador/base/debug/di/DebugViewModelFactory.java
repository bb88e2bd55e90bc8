/*
 * Builds the debug menu ViewModelCreator. Each get() resolves a MenuItemsRepository and a
 * NavigationActionResolver and hands both to DebugDiModule.provideDebugViewModel, which rejects a
 * null result.
 */
package cz.pridador.base.debug.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.debug.repository.MenuItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebugViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<MenuItemsRepository> menuItemsRepositoryProvider;

  private final Provider<NavigationActionResolver> navigationActionResolverProvider;

  /**
   * create() and this constructor take the same providers. Neither resolves them, so building the
   * factory requests no dependency.
   */
  public DebugViewModelFactory(Provider<MenuItemsRepository> menuItemsRepositoryProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider) {
    this.menuItemsRepositoryProvider = menuItemsRepositoryProvider;
    this.navigationActionResolverProvider = navigationActionResolverProvider;
  }

  public static DebugViewModelFactory create(Provider<MenuItemsRepository> menuItemsRepositoryProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider) {
    return new DebugViewModelFactory(menuItemsRepositoryProvider, navigationActionResolverProvider);
  }

  public static ViewModelCreator<?> provide(MenuItemsRepository menuItemsRepository,
      NavigationActionResolver navigationActionResolver) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideDebugViewModel(menuItemsRepository, navigationActionResolver));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The repository is resolved before the resolver. If the first lookup fails, the second is
    // never requested.
    return provide(menuItemsRepositoryProvider.get(), navigationActionResolverProvider.get());
  }
}
