/*
 * Produces the user-data debug ViewModelCreator from a menu items provider, a UserCookieJar, a
 * CookieCleaner and a NavigationActionResolver. get() resolves the four providers in that order
 * and hands them to DebugDiModule.provideUserDataViewModel, which is checked for a null result.
 * Only the providers are kept, and a new creator is made on every call.
 */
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
  private final Provider<MenuItemsProvider> menuItemsProviderProvider;

  /**
   * The cookie jar and the cookie cleaner are separate dependencies, and both are passed straight
   * through to the module.
   */
  private final Provider<UserCookieJar> userCookieJarProvider;

  private final Provider<CookieCleaner> cookieCleanerProvider;

  private final Provider<NavigationActionResolver> navigationActionResolverProvider;

  /**
   * Stores four providers without resolving any, so creating the factory requests nothing from the
   * graph.
   */
  public UserDataViewModelFactory(Provider<MenuItemsProvider> menuItemsProviderProvider,
      Provider<UserCookieJar> userCookieJarProvider, Provider<CookieCleaner> cookieCleanerProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider) {
    this.menuItemsProviderProvider = menuItemsProviderProvider;
    this.userCookieJarProvider = userCookieJarProvider;
    this.cookieCleanerProvider = cookieCleanerProvider;
    this.navigationActionResolverProvider = navigationActionResolverProvider;
  }

  public static UserDataViewModelFactory create(Provider<MenuItemsProvider> menuItemsProviderProvider,
      Provider<UserCookieJar> userCookieJarProvider, Provider<CookieCleaner> cookieCleanerProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider) {
    return new UserDataViewModelFactory(menuItemsProviderProvider, userCookieJarProvider, cookieCleanerProvider, navigationActionResolverProvider);
  }

  public static ViewModelCreator<?> provide(MenuItemsProvider menuItemsProvider,
      UserCookieJar userCookieJar, CookieCleaner cookieCleaner,
      NavigationActionResolver navigationActionResolver) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideUserDataViewModel(menuItemsProvider, userCookieJar, cookieCleaner, navigationActionResolver));
  }

  @Override
  public ViewModelCreator<?> get() {
    // If a provider throws, the remaining lookups are skipped and the module does not run.
    return provide(menuItemsProviderProvider.get(), userCookieJarProvider.get(), cookieCleanerProvider.get(), navigationActionResolverProvider.get());
  }
}
