package cz.pridador.base.debug.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.debug.repository.MenuItemsProvider;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.user.common.util.UserCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.cookies.CookieCleaner;

import javax.inject.Provider;

/**
 * MenuItemsProvider here is the one from cz.pridador.base.debug.repository, not the menu.items type
 * that TermsViewModelFactory uses.
 */
public final class UserDataViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<MenuItemsProvider> repositoryProvider;

  private final Provider<UserCookieJar> utilProvider;

  private final Provider<CookieCleaner> storageProvider;

  private final Provider<NavigationActionResolver> settingsProvider;

  public UserDataViewModelFactory(Provider<MenuItemsProvider> repositoryProvider,
      Provider<UserCookieJar> utilProvider, Provider<CookieCleaner> storageProvider,
      Provider<NavigationActionResolver> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  public static UserDataViewModelFactory create(Provider<MenuItemsProvider> repositoryProvider,
      Provider<UserCookieJar> utilProvider, Provider<CookieCleaner> storageProvider,
      Provider<NavigationActionResolver> settingsProvider) {
    return new UserDataViewModelFactory(repositoryProvider, utilProvider, storageProvider, settingsProvider);
  }

  /**
   * Order matches provideUserDataViewModel: MenuItemsProvider, UserCookieJar, CookieCleaner, then
   * NavigationActionResolver.
   */
  public static ViewModelCreator<?> provide(MenuItemsProvider repositoryProvider,
      UserCookieJar utilProvider, CookieCleaner storageProvider,
      NavigationActionResolver settingsProvider) {
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideUserDataViewModel(repositoryProvider, utilProvider, storageProvider, settingsProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All four providers are resolved on each call, left to right; nothing is cached between
    // calls.
    return provide(repositoryProvider.get(), utilProvider.get(), storageProvider.get(), settingsProvider.get());
  }
}
