package cz.pridador.base.contact.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import menu.items.MenuItemsProvider;

import wu.a_2;

public final class TermsViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<MenuItemsProvider> termsProvider;

  private final a_2<NavigationActionResolver> settingsProvider;

  public TermsViewModelFactory(a_2<MenuItemsProvider> termsProvider,
      a_2<NavigationActionResolver> settingsProvider) {
    this.termsProvider = termsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TermsViewModelFactory create(a_2<MenuItemsProvider> termsProvider,
      a_2<NavigationActionResolver> settingsProvider) {
    return new TermsViewModelFactory(termsProvider, settingsProvider);
  }

  /**
   * Parameter order must match providesTermsViewModel: MenuItemsProvider first, then
   * NavigationActionResolver. This MenuItemsProvider comes from the menu.items package.
   */
  public static ViewModelCreator<?> provide(MenuItemsProvider termsProvider,
      NavigationActionResolver settingsProvider) {
    return i_2.d(ContactModule.providesTermsViewModel(termsProvider, settingsProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Both providers are resolved on every get(), left to right.
    return provide(termsProvider.get(), settingsProvider.get());
  }
}
