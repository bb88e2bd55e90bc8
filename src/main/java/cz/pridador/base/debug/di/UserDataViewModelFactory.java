package cz.pridador.base.debug.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.debug.repository.MenuItemsProvider;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.user.common.util.UserCookieJar;

import hu.f_2;
import hu.i_2;

import network.cookies.CookieCleaner;

import wu.a_2;

/**
 * MenuItemsProvider here is the one from cz.pridador.base.debug.repository, not the menu.items type
 * that TermsViewModelFactory uses.
 */
public final class UserDataViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<MenuItemsProvider> repositoryProvider;

  private final a_2<UserCookieJar> utilProvider;

  private final a_2<CookieCleaner> storageProvider;

  private final a_2<NavigationActionResolver> settingsProvider;

  public UserDataViewModelFactory(a_2<MenuItemsProvider> repositoryProvider,
      a_2<UserCookieJar> utilProvider, a_2<CookieCleaner> storageProvider,
      a_2<NavigationActionResolver> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  public static UserDataViewModelFactory create(a_2<MenuItemsProvider> repositoryProvider,
      a_2<UserCookieJar> utilProvider, a_2<CookieCleaner> storageProvider,
      a_2<NavigationActionResolver> settingsProvider) {
    return new UserDataViewModelFactory(repositoryProvider, utilProvider, storageProvider, settingsProvider);
  }

  /**
   * Order matches provideUserDataViewModel: MenuItemsProvider, UserCookieJar, CookieCleaner, then
   * NavigationActionResolver.
   */
  public static ViewModelCreator<?> provide(MenuItemsProvider repositoryProvider,
      UserCookieJar utilProvider, CookieCleaner storageProvider,
      NavigationActionResolver settingsProvider) {
    return i_2.d(DebugDiModule.provideUserDataViewModel(repositoryProvider, utilProvider, storageProvider, settingsProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All four providers are resolved on each call, left to right; nothing is cached between
    // calls.
    return provide(repositoryProvider.get(), utilProvider.get(), storageProvider.get(), settingsProvider.get());
  }
}
