/*
 * Builds the terms ViewModelCreator from a MenuItemsProvider and a NavigationActionResolver. get()
 * resolves each from its Dagger provider on every call and passes both to
 * ContactModule.providesTermsViewModel. The static provide lets callers that already hold
 * instances build the creator without providers.
 */
package cz.pridador.base.contact.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import menu.items.MenuItemsProvider;

import javax.inject.Provider;

public final class TermsViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<MenuItemsProvider> termsProvider;

  private final Provider<NavigationActionResolver> actionNavigationRouterProvider;

  public TermsViewModelFactory(Provider<MenuItemsProvider> termsProvider,
      Provider<NavigationActionResolver> actionNavigationRouterProvider) {
    this.termsProvider = termsProvider;
    this.actionNavigationRouterProvider = actionNavigationRouterProvider;
  }

  public static TermsViewModelFactory create(Provider<MenuItemsProvider> termsProvider,
      Provider<NavigationActionResolver> actionNavigationRouterProvider) {
    return new TermsViewModelFactory(termsProvider, actionNavigationRouterProvider);
  }

  /**
   * If the module returns null, a NullPointerException is thrown before the value reaches the
   * injection site.
   */
  public static ViewModelCreator<?> provide(MenuItemsProvider termsProvider,
      NavigationActionResolver actionNavigationRouter) {
    return Preconditions.checkNotNullFromProvides(ContactModule.providesTermsViewModel(termsProvider, actionNavigationRouter));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The menu items provider is resolved before the navigation resolver.
    return provide(termsProvider.get(), actionNavigationRouterProvider.get());
  }
}
